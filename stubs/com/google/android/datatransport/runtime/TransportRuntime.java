/*
 * initialize must run before getInstance, which otherwise throws, and its Context is ignored. Each
 * transport calls the destination on the caller's thread and reports a null error to the callback
 * only after the destination has taken the event.
 */
package com.google.android.datatransport.runtime;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.cct.CCTDestination;

/**
 * Stand-in for datatransport's runtime, which stores events and uploads them to their destination
 * later. Here a transport's send hands the transformed payload straight to the destination.
 */
public final class TransportRuntime {
    private static TransportRuntime instance;

    private TransportRuntime() {}

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportRuntime();
        }
    }

    public static synchronized TransportRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public TransportFactory newFactory(CCTDestination destination) {
        return new TransportFactory() {
            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Transformer<T, byte[]> transformer) {
                return getTransport(name, payloadType, Encoding.of("proto"), transformer);
            }

            @Override
            public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> transformer) {
                return new Transport<T>() {
                    @Override
                    public void send(Event<T> event) {
                        schedule(event, error -> {});
                    }

                    @Override
                    public void schedule(Event<T> event, TransportScheduleCallback callback) {
                        destination.receive(name, encoding, transformer.apply(event.getPayload()), event.getPriority());
                        callback.onSchedule(null);
                    }
                };
            }
        };
    }
}
