package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzki;

/** One usage-log event: the client type and the aggregated detection figures. */
public final class Transport {
    public zzki clientType;
    public ResultHolder aggregatedEvent;
    public ConfigContext context;
}
