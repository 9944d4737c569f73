/*
 * Writes an InferenceDurationStats through an ObjectEncoderContext. Each Long figure is added
 * under a FieldDescriptor that ProtoFields.of builds from a name and a tag.
 */
package app.barcode2;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;

/** Writes the latency figures of an aggregated event (milliseconds), tags 1 to 6. */
public final class LatencyEncoder implements ObjectEncoder {
    public static final LatencyEncoder INSTANCE = new LatencyEncoder();
    /**
     * The tags run average, max, p75, p50, p25, min, so the percentiles go from highest to lowest.
     */
    static final FieldDescriptor AVG = ProtoFields.of("avgMs", 1);
    static final FieldDescriptor MAX = ProtoFields.of("maxMs", 2);
    static final FieldDescriptor P75 = ProtoFields.of("p75Ms", 3);
    static final FieldDescriptor P50 = ProtoFields.of("p50Ms", 4);
    static final FieldDescriptor P25 = ProtoFields.of("p25Ms", 5);
    static final FieldDescriptor MIN = ProtoFields.of("minMs", 6);

    @Override
    public void encode(Object value, Object writer) throws IOException {
        // A value that is not an InferenceDurationStats, or a writer that is not an
        // ObjectEncoderContext, throws ClassCastException.
        InferenceDurationStats latency = (InferenceDurationStats) value;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        context.add(AVG, latency.average);
        context.add(MAX, latency.max);
        context.add(P75, latency.p75);
        context.add(P50, latency.p50);
        context.add(P25, latency.p25);
        context.add(MIN, latency.min);
    }
}
