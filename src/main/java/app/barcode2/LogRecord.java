/*
 * Copies the client type, aggregated event and config context out of a MetricEvent into final
 * fields, which LogRecordEncoder writes under tags 1 to 3.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzki;

/** The record written for one usage-log event. */
public final class LogRecord {
    public final zzki clientType;
    public final AggregatedEvent aggregatedEvent;
    public final ConfigContext context;

    public LogRecord(MetricEvent event) {
        this.clientType = event.clientType;
        this.aggregatedEvent = event.aggregatedEvent;
        this.context = event.context;
    }
}
