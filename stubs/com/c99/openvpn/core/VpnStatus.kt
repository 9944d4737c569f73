// Stand-in for the OpenVPN core library's status hub (the native OpenVPN engine cannot be had here).
// As in that library, a new state listener is told the last state at once.
package com.c99.openvpn.core

import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList

object VpnStatus {
    interface StateListener {
        fun updateState(state: String, logmessage: String, resId: Int, level: ConnectionStatus, Intent: Intent?)
        fun setConnectedVPN(uuid: String)
    }

    interface ByteCountListener {
        fun updateByteCount(bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long)
    }

    private val stateListeners = CopyOnWriteArrayList<StateListener>()
    private val byteCountListeners = CopyOnWriteArrayList<ByteCountListener>()
    private var lastState = "NOPROCESS"
    private var lastMessage = ""
    private var lastLevel = ConnectionStatus.LEVEL_NOT_CONNECTED
    private var lastIn = 0L
    private var lastOut = 0L

    @JvmStatic
    @Synchronized
    fun addStateListener(listener: StateListener) {
        if (stateListeners.addIfAbsent(listener)) listener.updateState(lastState, lastMessage, 0, lastLevel, null)
    }

    @JvmStatic
    fun removeStateListener(listener: StateListener) {
        stateListeners.remove(listener)
    }

    @JvmStatic
    fun addByteCountListener(listener: ByteCountListener) {
        byteCountListeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeByteCountListener(listener: ByteCountListener) {
        byteCountListeners.remove(listener)
    }

    @JvmStatic
    @Synchronized
    fun updateStateString(state: String, message: String, level: ConnectionStatus) {
        lastState = state
        lastMessage = message
        lastLevel = level
        // resId is always 0 and the Intent always null here, whereas the library passes a string
        // resource for the state.
        stateListeners.forEach { it.updateState(state, message, 0, level, null) }
    }

    @JvmStatic
    fun setConnectedVPN(uuid: String) {
        stateListeners.forEach { it.setConnectedVPN(uuid) }
    }

    @JvmStatic
    @Synchronized
    fun updateByteCount(bytesIn: Long, bytesOut: Long) {
        val diffIn = bytesIn - lastIn
        val diffOut = bytesOut - lastOut
        lastIn = bytesIn
        lastOut = bytesOut
        byteCountListeners.forEach { it.updateByteCount(bytesIn, bytesOut, diffIn, diffOut) }
    }
}
