// Stand-in for the OpenVPN core library's .ovpn parser (the native OpenVPN engine cannot be had here).
// It reads the directives the engine stand-in needs: remote, proto, port, dev, connect-timeout,
// auth-user-pass and the inline <tag>...</tag> blocks.
package com.c99.openvpn.core

import java.io.BufferedReader
import java.io.Reader

class ConfigParser {
    class ConfigParseError(message: String) : Exception(message)

    private val options = ArrayList<List<String>>()
    private val inline = LinkedHashMap<String, String>()

    fun parseConfig(reader: Reader) {
        val lines = BufferedReader(reader).readLines().iterator()
        while (lines.hasNext()) {
            val line = lines.next().trim()
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue
            // A <connection> block is kept as raw inline text here, like ca or key, so a remote
            // inside it gives no Connection, unlike the library's parser, which reads each such
            // block as a connection entry.
            val tag = Regex("^<([\\w-]+)>$").find(line)?.groupValues?.get(1)
            if (tag != null) {
                val body = StringBuilder()
                while (true) {
                    if (!lines.hasNext()) throw ConfigParseError("Unclosed inline block <$tag>")
                    val next = lines.next()
                    if (next.trim() == "</$tag>") break
                    body.append(next).append('\n')
                }
                inline[tag] = body.toString()
            } else {
                options.add(Regex("\"([^\"]*)\"|(\\S+)").findAll(line).map { it.groupValues[1].ifEmpty { it.value } }.toList())
            }
        }
    }

    private fun all(name: String) = options.filter { it[0] == name }
    private fun last(name: String) = all(name).lastOrNull()

    fun convertProfile(): VpnProfile {
        val dev = last("dev")?.getOrNull(1) ?: "tun"
        if (!dev.startsWith("tun")) throw ConfigParseError("Only tun devices are supported, not $dev")
        val defaultUdp = udp(last("proto")?.getOrNull(1) ?: "udp")
        val defaultPort = port(last("port")?.getOrNull(1) ?: "1194")
        val timeout = last("connect-timeout")?.getOrNull(1)?.toIntOrNull() ?: 0
        val profile = VpnProfile("converted Profile")
        profile.mConnections = all("remote").map { remote ->
            Connection().apply {
                mServerName = remote.getOrNull(1) ?: throw ConfigParseError("remote needs a host")
                mServerPort = remote.getOrNull(2)?.let { port(it) } ?: defaultPort
                mUseUdp = remote.getOrNull(3)?.let { udp(it) } ?: defaultUdp
                mConnectTimeout = timeout
            }
        }.toTypedArray()
        profile.inline.putAll(inline)
        profile.authUserPass = last("auth-user-pass") != null
        return profile
    }

    private fun udp(proto: String) = when (proto) {
        "udp", "udp4", "udp6" -> true
        "tcp", "tcp-client", "tcp4", "tcp6", "tcp4-client", "tcp6-client" -> false
        else -> throw ConfigParseError("Unknown protocol $proto")
    }

    private fun port(value: String): String {
        if (value.toIntOrNull() !in 1..65535) throw ConfigParseError("Invalid port $value")
        return value
    }
}
