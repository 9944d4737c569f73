package certs

import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList

/**
 * CA certificates trusted for IKEv2 servers, used when flags.AppFlags.useCertStore is set.
 */
object CertStore {
    private val certificates = CopyOnWriteArrayList<X509Certificate>()

    /** A null certificate (one that did not parse) is not stored. */
    fun store(certificate: X509Certificate?) {
        if (certificate != null) certificates.addIfAbsent(certificate)
    }

    fun first(): X509Certificate? = certificates.firstOrNull()
}
