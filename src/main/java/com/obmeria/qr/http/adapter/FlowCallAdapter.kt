package com.obmeria.qr.http.adapter

import flowcallback.FlowCallback
import flowresponse.emitResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import retrofit2.Call

suspend inline fun ProducerScope<Any>.callFlow(
    started: AtomicBoolean,
    isAsync: Boolean,
    call: Call<Any>,
    isBodyFlow: Boolean
) {
    // Only the first collection starts the call
    if (!started.compareAndSet(false, true)) return
    if (isAsync) {
        // Async results reach the flow through FlowCallback instead.
        call.enqueue(FlowCallback(this, isBodyFlow))
    } else {
        try {
            emitResponse(call.execute(), isBodyFlow)
        } catch (t: Throwable) {
            // A failed execute closes the flow, with the cause kept.
            cancel(CancellationException(t.localizedMessage, t))
        }
    }
    // Keeps the producer open until the collector stops, then cancels the HTTP call so it never
    // outlives the flow.
    awaitClose { call.cancel() }
}
