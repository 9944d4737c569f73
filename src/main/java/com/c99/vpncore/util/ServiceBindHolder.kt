/*
 * Turns bindService into a suspending call. bind registers a connection and suspends until the
 * service connects, storing the binder after transform. unbind clears that state and releases the
 * connection.
 */
package com.c99.vpncore.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Binds one service and keeps its binder, turned into T by transform. bind returns once the
 * service is connected.
 */
class ServiceBindHolder<T>(private val context: Context, private val transform: (IBinder) -> T) {

    /**
     * The binder is cast to T without a check, so a wrong T fails only where the binder is later
     * used as that type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(context: Context) : this(context, { it as T })

    @Volatile
    var binder: T? = null
        private set

    @Volatile
    var isBound = false
        private set

    private var connection: ServiceConnection? = null

    suspend fun bind(intent: Intent) {
        suspendCancellableCoroutine<Unit> { cont ->
            val conn = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                    binder = transform(service)
                    isBound = true
                    // A service that reconnects calls this again, so the coroutine is resumed only
                    // while it is still waiting, and later calls only refresh binder.
                    if (cont.isActive) cont.resume(Unit)
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                    // Disconnecting keeps connection, so unbind can still release the binding.
                    binder = null
                    isBound = false
                }
            }
            connection = conn
            // When binding fails no callback will come, so the coroutine resumes at once with an
            // exception.
            if (!context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                connection = null
                cont.resumeWithException(IllegalStateException("cannot bind ${intent.component}"))
            }
        }
    }

    fun unbind() {
        // A second unbind, or one without a bind, returns here.
        val conn = connection ?: return
        connection = null
        binder = null
        isBound = false
        context.unbindService(conn)
    }
}
