/*
 * Folds one detection sample into the service's per-event sample store. When the service permits a
 * send, it turns each key's collected latencies into a logged event. The constructor only captures
 * the service, the sample, its timestamp and the request; run does all the work. run reads and
 * writes two maps owned by the service, pendingSamples and lastSentTimes, always under the single
 * key AGGREGATED_ON_DEVICE_BARCODE_DETECTION. Each key's figures pass through LatencyStats,
 * InferenceDurationStats, a ValueTriple and AggregatedEvent into a MetricEvent, which
 * LogEncoder.of wraps for service.send.
 */
package app.barcode2;

import android.os.SystemClock;

import app.common.ValueTriple;
import app.model.InitializableModel;
import app.request.RequestHolder;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzki;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Adds one latency sample to the aggregator for this event. When the service check passes, it
 * emits one aggregated event per LogEventKey and then drops the aggregator.
 */
public final class AggregationTask implements Runnable {
    public final com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger service;

    @Override
    public final void run() {
        com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger service = this.service;
        zzkk event = zzkk.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        Object data = this.data;
        long timestampMillis = this.timestampMillis;
        RequestHolder requestData = this.scanRequest;
        // Creates the aggregator on first use, and again after an earlier flush removed it at the
        // end of run.
        if (!service.pendingSamples.containsKey(event)) {
            service.pendingSamples.put(event, zzbh.i());
        }
        MetricAggregator aggregator = (MetricAggregator) service.pendingSamples.get(event);
        aggregator.put(data, timestampMillis);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Samples keep accumulating until maySend allows a send for this event at the current
        // elapsed-realtime clock; only then are they reported and cleared.
        if (service.maySend(event, elapsedRealtime)) {
            service.lastSentTimes.put(event, elapsedRealtime);
            Iterator it = aggregator.keySet().iterator();
            while (it.hasNext()) {
                LogEventKey key = (LogEventKey) it.next();
                // Copies the key's samples so that sorting does not reorder the aggregator's own
                // list.
                ArrayList arrayList = new ArrayList(aggregator.get(key));
                Collections.sort(arrayList);
                LatencyStats latencyStats = new LatencyStats();
                long sum = 0;
                for (Long latency : (ArrayList<Long>) arrayList) {
                    sum += latency.longValue();
                }
                // Division binds before the mask, so the integer average is truncated and then
                // only the sign bit is cleared: samples 3 and 4 sum to 7 and give an average of 3.
                latencyStats.average = sum / arrayList.size() & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.max = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.percentile(arrayList, 100.0d) & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p75 = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.percentile(arrayList, 75.0d) & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p50 = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.percentile(arrayList, 50.0d) & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p25 = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.percentile(arrayList, 25.0d) & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.min = com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger.percentile(arrayList, 0.0d) & 0x7FFFFFFFFFFFFFFFL;
                InferenceDurationStats durationStats = new InferenceDurationStats(latencyStats);
                int size = arrayList.size();
                InitializableModel model = (InitializableModel) requestData.model;
                MetricEvent metricEvent = new MetricEvent();
                // TYPE_THICK when the request's model has useThickClient set, TYPE_THIN otherwise.
                metricEvent.clientType = model.useThickClient ? zzki.TYPE_THICK : zzki.TYPE_THIN;
                ValueTriple eventPayload = new ValueTriple();
                // The count is the number of samples for this key; size() is never negative, so
                // the mask keeps it as is, e.g. 12 stays 12.
                eventPayload.second = size & 0x7FFFFFFF;
                eventPayload.first = key;
                eventPayload.third = durationStats;
                metricEvent.aggregatedEvent = new AggregatedEvent(eventPayload);
                service.send(LogEncoder.of(metricEvent), event, service.instanceId());
            }
            // Removing the aggregator once every key is sent means the next run starts from an
            // empty one.
            service.pendingSamples.remove(event);
        }
    }

    public AggregationTask(com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger service, zzkk event, Object data, long timestampMillis, RequestHolder requestData) {
        this.service = service;
        this.data = data;
        this.timestampMillis = timestampMillis;
        this.scanRequest = requestData;
    }

    public final Object data;

    public final long timestampMillis;

    public final RequestHolder scanRequest;
}
