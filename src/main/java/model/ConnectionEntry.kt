package model

/**
 * One server endpoint to try: host and port, the protocol (UDP or TCP) and the connect timeout in
 * seconds. alias, ip and connectTimeout are the names the server list uses for name, host and
 * timeout.
 */
data class ConnectionEntry(
    val alias: String,
    val ip: String,
    val port: String,
    val canDrop: Boolean = false,
    val connectTimeout: Int = 120,
    val useUdp: Boolean = false
) {
    val name get() = alias
    val host get() = ip
    val timeout get() = connectTimeout
}
