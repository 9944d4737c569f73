/*
 * Six boxed latency figures that AggregationTask fills from one key's sorted samples.
 */
package app.barcode2;

public final class LatencyStats {
    public Long average;
    public Long max;
    public Long p75;
    public Long p50;
    public Long p25;
    public Long min;
}
