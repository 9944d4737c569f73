package com.obmeria.qr.http.adapter;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.flow.CallbackFlowBuilder;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Adapts a Retrofit Call into a callback-built flow; isBodyFlow is stored, but only isAsync is
 * passed on here.
 */
public final class FlowCallAdapter<R> implements CallAdapter {
    public final boolean isAsync;
    public final boolean isBodyFlow;
    public final Type type;

    @Override
    public Object adapt(Call call) {
        boolean flow = this.isAsync;
        // A fresh flag for each adapted call, so separate flows never share this state.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        return new CallbackFlowBuilder(new FlowCallAdapter$callFlow$1(atomicBoolean, flow, call, (FlowCallAdapter<Object>) this, null), null, 0, null, 14);
    }

    public FlowCallAdapter(Type type, boolean isAsync, boolean isBodyFlow) {
        this.type = type;
        this.isAsync = isAsync;
        this.isBodyFlow = isBodyFlow;
    }

    @Override
    public Type responseType() {
        return this.type;
    }
}
