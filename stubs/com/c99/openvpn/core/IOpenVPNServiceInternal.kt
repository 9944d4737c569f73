// Stand-in for the OpenVPN core library's AIDL interface of its service (the native OpenVPN engine
// cannot be had here), in the shape the AIDL compiler gives.
package com.c99.openvpn.core

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

interface IOpenVPNServiceInternal : IInterface {
    fun stopVpn(replaceConnection: Boolean): Boolean

    abstract class Stub : Binder(), IOpenVPNServiceInternal {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code != TRANSACTION_stopVpn) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            val result = stopVpn(data.readInt() != 0)
            reply?.writeNoException()
            reply?.writeInt(if (result) 1 else 0)
            return true
        }

        class Proxy(private val remote: IBinder) : IOpenVPNServiceInternal {
            override fun asBinder() = remote

            override fun stopVpn(replaceConnection: Boolean): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    data.writeInt(if (replaceConnection) 1 else 0)
                    remote.transact(TRANSACTION_stopVpn, data, reply, 0)
                    reply.readException()
                    return reply.readInt() != 0
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }

        /**
         * Proxy is public and no asInterface is given, unlike the AIDL compiler's output, where
         * Proxy is private and asInterface wraps a binder.
         */
        companion object {
            const val DESCRIPTOR = "com.c99.openvpn.core.IOpenVPNServiceInternal"
            const val TRANSACTION_stopVpn = IBinder.FIRST_CALL_TRANSACTION
        }
    }
}
