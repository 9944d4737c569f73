/*
 * Copies the six latency figures of a LatencyStats into final Long fields, which LatencyEncoder
 * then writes under tags 1 to 6.
 */
package app.barcode2;

/** Latency figures of one aggregated log event, in milliseconds. */
public final class InferenceDurationStats {
    public final Long average;
    public final Long max;
    public final Long p75;
    public final Long p50;
    public final Long p25;
    public final Long min;

    public InferenceDurationStats(LatencyStats stats) {
        this.average = stats.average;
        this.max = stats.max;
        this.p75 = stats.p75;
        this.p50 = stats.p50;
        this.p25 = stats.p25;
        this.min = stats.min;
    }
}
