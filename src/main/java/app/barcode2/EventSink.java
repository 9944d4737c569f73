package app.barcode2;

/** Receives usage-log events. */
public interface EventSink {
    void dispatch(LogEncoder logEncoder);
}
