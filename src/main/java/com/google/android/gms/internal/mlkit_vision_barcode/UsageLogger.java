package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.common.collect.ImmutableList;

import app.barcode2.EventSink;
import app.barcode2.LogEncoder;
import mlkit.impl.InstanceIdProvider;

/** The barcode library's usage logger: rate-limits aggregated events and hands them to the sink. */
public final class UsageLogger {
    /** Aggregated events of one name go out at most once in this many milliseconds. */
    public static final long AGGREGATION_INTERVAL_MILLIS = 30000L;

    /** The library names whose versions go into the log. */
    public static ImmutableList libraryNames;

    public final Context context;
    public final InstanceIdProvider instanceIdProvider;
    public final EventSink sink;
    public final String libraryName;
    /** When each event name was last sent (elapsed-realtime milliseconds). */
    public final Map lastSentTimes = new HashMap();
    /** Samples waiting to be aggregated, per event name. */
    public final Map pendingSamples = new HashMap();
    public final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-usage-log");
        thread.setDaemon(true);
        return thread;
    });

    public UsageLogger(Context context, InstanceIdProvider instanceIdProvider, EventSink sink, String libraryName) {
        this.context = context;
        this.instanceIdProvider = instanceIdProvider;
        this.sink = sink;
        this.libraryName = libraryName;
    }

    /** Whether an aggregated event of this name may go out now. */
    public boolean maySend(zzkk event, long elapsedRealtime) {
        Long last = (Long) lastSentTimes.get(event);
        return last == null || elapsedRealtime - last >= AGGREGATION_INTERVAL_MILLIS;
    }

    /** The instance id the events are sent under. */
    public String instanceId() {
        return instanceIdProvider.getOrCreateInstanceId();
    }

    /** Sends one event in the background. */
    public void send(LogEncoder encoder, zzkk event, String instanceId) {
        executor.execute(() -> sink.dispatch(encoder));
    }

    /** The value at the given percentile (0-100) of a sorted list, or 0 for an empty one. */
    public static long percentile(List sorted, double percentile) {
        if (sorted.isEmpty()) {
            return 0L;
        }
        int index = (int) Math.ceil(sorted.size() * percentile / 100.0d) - 1;
        return (Long) sorted.get(Math.max(0, Math.min(index, sorted.size() - 1)));
    }
}
