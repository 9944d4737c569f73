package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzki;

/** The record written for one usage-log event. */
public final class LogRecord {
    public final zzki clientType;
    public final ResultHolder aggregatedEvent;
    public final ConfigContext context;

    public LogRecord(Transport transport) {
        this.clientType = transport.clientType;
        this.aggregatedEvent = transport.aggregatedEvent;
        this.context = transport.context;
    }
}
