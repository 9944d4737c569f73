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
 * Adds one latency sample to the aggregator for this filter. When the service check passes, it
 * emits one aggregated event per DetectionOptions key and then drops the aggregator.
 */
public final class AggregationTask implements Runnable {
    public final com.google.android.gms.internal.mlkit_vision_barcode.u_2 service;

    @Override
    public final void run() {
        com.google.android.gms.internal.mlkit_vision_barcode.u_2 service = this.service;
        zzkk ImageFormatFilter = zzkk.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        Object data = this.data;
        long timestampMillis = this.timestampMillis;
        RequestHolder requestData = this.scanRequest;
        // The aggregator is created only when absent, so samples from earlier runs accumulate
        // until the flush below.
        if (!service.j.containsKey(ImageFormatFilter)) {
            service.j.put(ImageFormatFilter, zzbh.i());
        }
        MetricAggregator sink = (MetricAggregator) service.j.get(ImageFormatFilter);
        sink.put(data, timestampMillis);
        // Elapsed realtime is used instead of wall-clock time, so changes to the device clock do
        // not affect the check.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (service.e(ImageFormatFilter, elapsedRealtime)) {
            service.i.put(ImageFormatFilter, elapsedRealtime);
            Iterator it = sink.keySet().iterator();
            while (it.hasNext()) {
                DetectionOptions options = (DetectionOptions) it.next();
                // The list is copied before sorting, so the aggregator's own collection keeps its
                // order.
                ArrayList arrayList = new ArrayList(sink.get(options));
                Collections.sort(arrayList);
                LatencyStats latencyStats = new LatencyStats();
                long sum = 0;
                for (Long latency : (ArrayList<Long>) arrayList) {
                    sum += latency.longValue();
                }
                // This assumes at least one sample per key, since an empty list throws
                // ArithmeticException. Division truncates: 10, 20 and 35 give 65 / 3 = 21. The
                // mask clears the sign bit.
                latencyStats.average = Long.valueOf(sum / arrayList.size()).longValue() & 0x7FFFFFFFFFFFFFFFL;
                // The sorted list is passed to a with 100, 75, 50, 25 and 0 in turn. Each result
                // is masked to stay nonnegative.
                latencyStats.max = Long.valueOf(com.google.android.gms.internal.mlkit_vision_barcode.u_2.a(arrayList, 100.0d)).longValue() & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p75 = Long.valueOf(com.google.android.gms.internal.mlkit_vision_barcode.u_2.a(arrayList, 75.0d)).longValue() & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p50 = Long.valueOf(com.google.android.gms.internal.mlkit_vision_barcode.u_2.a(arrayList, 50.0d)).longValue() & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.p25 = Long.valueOf(com.google.android.gms.internal.mlkit_vision_barcode.u_2.a(arrayList, 25.0d)).longValue() & 0x7FFFFFFFFFFFFFFFL;
                latencyStats.min = Long.valueOf(com.google.android.gms.internal.mlkit_vision_barcode.u_2.a(arrayList, 0.0d)).longValue() & 0x7FFFFFFFFFFFFFFFL;
                ErrorInfo latencyHolder = new ErrorInfo(latencyStats);
                int size = arrayList.size();
                InitializableModel model = (InitializableModel) requestData.model;
                Transport metricEvent = new Transport();
                // The client type is taken from the model's useThickClient flag on every event.
                metricEvent.clientType = model.useThickClient ? zzki.TYPE_THICK : zzki.TYPE_THIN;
                ValueTriple eventPayload = new ValueTriple();
                // The sample count for this key, masked so it stays nonnegative.
                eventPayload.second = Integer.valueOf(size).intValue() & 0x7FFFFFFF;
                eventPayload.first = options;
                eventPayload.third = latencyHolder;
                metricEvent.aggregatedEvent = new ResultHolder(eventPayload);
                service.c(LogEncoder.of(metricEvent), ImageFormatFilter, service.d());
            }
            // The aggregator is removed only after every key is emitted, so the next sample starts
            // a fresh one.
            service.j.remove(ImageFormatFilter);
        }
    }

    public AggregationTask(com.google.android.gms.internal.mlkit_vision_barcode.u_2 service, zzkk ImageFormatFilter, Object data, long timestampMillis, RequestHolder requestData) {
        this.service = service;
        this.data = data;
        this.timestampMillis = timestampMillis;
        this.scanRequest = requestData;
    }

    public final Object data;

    public final long timestampMillis;

    public final RequestHolder scanRequest;
}
