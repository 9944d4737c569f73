/*
 * Turns a Retrofit Call into a Flow built with callbackFlow. The request runs only on the first
 * collection of that flow, and later collections skip it. In async mode the call is enqueued and a
 * FlowCallback, given this producer scope, delivers the result. In sync mode the call executes on
 * the collecting coroutine and emitResponse sends the result. Either way, awaitClose holds the
 * producer open until it closes.
 */
package com.obmeria.qr.http.adapter

import flowcallback.FlowCallback
import flowresponse.emitResponse
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Adapts a Retrofit Call into a callback-built flow; isAsync picks enqueue over execute, and
 * isBodyFlow sends the body instead of the whole Response.
 */
class FlowCallAdapter<R>(
    @JvmField val type: Type,
    @JvmField val isAsync: Boolean,
    @JvmField val isBodyFlow: Boolean
) : CallAdapter<R, Flow<Any>> {

    override fun adapt(call: Call<R>): Flow<Any> {
        // This flag is created once per adapted call and shared by every collection, so
        // compareAndSet lets the request start at most once.
        val atomicBoolean = AtomicBoolean(false)
        @Suppress("UNCHECKED_CAST")
        return callbackFlow { callFlow(atomicBoolean, isAsync, call as Call<Any>, isBodyFlow) }
    }

    override fun responseType(): Type {
        return this.type
    }

    suspend inline fun ProducerScope<Any>.callFlow(
        started: AtomicBoolean,
        isAsync: Boolean,
        call: Call<Any>,
        isBodyFlow: Boolean
    ) {
        // Only the first collection starts the call
        if (!started.compareAndSet(false, true)) return
        if (isAsync) {
            call.enqueue(FlowCallback(this, isBodyFlow))
        } else {
            try {
                emitResponse(call.execute(), isBodyFlow)
            } catch (t: Throwable) {
                // A failed execute cancels the producer with the throwable as its cause instead of
                // emitting a value.
                cancel(CancellationException(t.localizedMessage, t))
            }
        }
        // When the channel closes or the collector cancels, this block cancels the Call.
        awaitClose { call.cancel() }
    }
}
