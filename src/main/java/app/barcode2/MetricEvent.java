package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzki;

/** One usage-log event: the client type and the aggregated detection figures. */
public final class MetricEvent {
    public zzki clientType;
    public AggregatedEvent aggregatedEvent;
    public ConfigContext context;
}
