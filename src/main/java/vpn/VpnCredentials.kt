package vpn

import java.security.cert.X509Certificate

/**
 * What the IKEv2 backend signs in with: user name, password, the server's identity and the CA
 * certificate that the server's certificate must chain to.
 */
object VpnCredentials {
    @Volatile var username = ""
    @Volatile var password = ""
    @Volatile var remoteId = ""
    @Volatile var certificate: X509Certificate? = null
}
