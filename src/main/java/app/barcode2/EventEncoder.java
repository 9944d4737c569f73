/*
 * Serializes an AggregatedEvent through an ObjectEncoderContext by adding its logEventKey,
 * eventCount and inferenceDurationStats against three shared FieldDescriptors. Each descriptor
 * pairs the field name with a map that holds one ProtoAnnotation, keyed by its annotationType.
 * That annotation carries the tag number and zzdi.DEFAULT.
 */
package app.barcode2;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import app.util.TextUtils2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Writes an AggregatedEvent as three fields tagged 1, 2 and 3. The descriptors are built once, in
 * the static block.
 */
public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();
    public static final FieldDescriptor LOG_EVENT_KEY_DESCRIPTOR;
    public static final FieldDescriptor EVENT_COUNT_DESCRIPTOR;
    public static final FieldDescriptor INFERENCE_DURATION_STATS_DESCRIPTOR;


    @Override
    public final void encode(Object value, Object writer) throws IOException {
        AggregatedEvent event = (AggregatedEvent) value;
        ObjectEncoderContext objectWriter = (ObjectEncoderContext) writer;
        // The descriptors are assigned during class initialization, which finishes before any
        // outside caller can reach encode.
        objectWriter.add(LOG_EVENT_KEY_DESCRIPTOR, event.logEventKey);
        objectWriter.add(EVENT_COUNT_DESCRIPTOR, event.eventCount);
        objectWriter.add(INFERENCE_DURATION_STATS_DESCRIPTOR, event.inferenceDurationStats);
    }

    static {
        zzdi defaultInstance = zzdi.DEFAULT;


        ProtoAnnotation eventKeyAnnotation = new ProtoAnnotation(1, defaultInstance);

        HashMap annotationMap = new HashMap();
        Annotation annotation = eventKeyAnnotation;
        // Keying by annotationType lets a lookup by annotation class find this ProtoAnnotation.
        annotationMap.put(annotation.annotationType(), annotation);

        LOG_EVENT_KEY_DESCRIPTOR = new FieldDescriptor("logEventKey", TextUtils2.unmodifiableCopy(annotationMap), null);


        ProtoAnnotation eventCountAnnotation = new ProtoAnnotation(2, defaultInstance);

        HashMap annotationMap2 = new HashMap();
        annotation = eventCountAnnotation;
        annotationMap2.put(annotation.annotationType(), annotation);

        EVENT_COUNT_DESCRIPTOR = new FieldDescriptor("eventCount", TextUtils2.unmodifiableCopy(annotationMap2), null);


        // Tag 3 carries the nested InferenceDurationStats object.
        ProtoAnnotation latencyStatsAnnotation = new ProtoAnnotation(3, defaultInstance);

        HashMap annotationMap3 = new HashMap();
        annotation = latencyStatsAnnotation;
        annotationMap3.put(annotation.annotationType(), annotation);

        INFERENCE_DURATION_STATS_DESCRIPTOR = new FieldDescriptor("inferenceDurationStats", TextUtils2.unmodifiableCopy(annotationMap3), null);
    }
}
