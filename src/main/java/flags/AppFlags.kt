package flags

/**
 * When true, the IKEv2 CA certificate goes to certs.CertStore rather than to VpnCredentials.
 */
object AppFlags {
    var useCertStore = false
}
