package model

/**
 * One server endpoint to try: the server's alias, host and port, the protocol (UDP or TCP) and the
 * connect timeout in seconds.
 */
data class ConnectionEntry(
    val alias: String,
    val host: String,
    val port: String,
    val canDrop: Boolean = false,
    val connectTimeout: Int = 120,
    val useUdp: Boolean = false
)
