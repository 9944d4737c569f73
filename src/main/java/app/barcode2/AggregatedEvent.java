package app.barcode2;

import app.common.ValueTriple;

/** One aggregated usage-log event: its key, its sample count and their latency figures. */
public final class AggregatedEvent {
    public final LogEventKey logEventKey;
    public final Integer eventCount;
    public final InferenceDurationStats inferenceDurationStats;

    /**
     * Casts the triple's members in order. A wrong type throws ClassCastException, while null
     * passes through.
     */
    public AggregatedEvent(ValueTriple holder) {
        this.logEventKey = (LogEventKey) holder.first;
        this.eventCount = (Integer) holder.second;
        this.inferenceDurationStats = (InferenceDurationStats) holder.third;
    }
}
