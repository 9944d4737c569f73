package com.obmeria.qr.utils

import java.net.InetAddress

/**
 * Measures how far a host is: the best of a few reachability checks (ICMP echo where the system
 * allows it, else a TCP connection to port 7), in milliseconds.
 */
object PingUtil {
    private const val TRIES = 3
    private const val TIMEOUT = 2000

    /** An unreachable or unknown host counts as the full timeout. */
    fun getPing(host: String): Float {
        var best = TIMEOUT.toFloat()
        try {
            val address = InetAddress.getByName(host)
            repeat(TRIES) {
                val start = System.nanoTime()
                if (address.isReachable(TIMEOUT)) {
                    best = minOf(best, (System.nanoTime() - start) / 1_000_000f)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return best
    }
}
