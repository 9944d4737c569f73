/*
 * Writes a LogRecord: encode casts its two arguments, then adds clientType, aggregatedEvent and
 * context to the ObjectEncoderContext under CLIENT_TYPE, AGGREGATED_EVENT and CONFIG. INSTANCE and
 * the three descriptors are set by field initializers, which run before the static block because
 * static initializers execute in source order.
 */
package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

/**
 * A stateless encoder shared through INSTANCE, with ProtoAnnotations for tags 1 through 3, each
 * using zzdi.DEFAULT.
 */
public final class LogRecordEncoder implements ObjectEncoder {
    public static final LogRecordEncoder INSTANCE = new LogRecordEncoder();
    static final app.descriptors.FieldDescriptor CLIENT_TYPE = ProtoFields.of("clientType", 1);
    static final app.descriptors.FieldDescriptor AGGREGATED_EVENT = ProtoFields.of("aggregatedEvent", 2);
    /**
     * The descriptor is named config while the record's field is named context, and tag 3 ties the
     * two together.
     */
    static final app.descriptors.FieldDescriptor CONFIG = ProtoFields.of("config", 3);

    static {
        zzdi defaultInstance = zzdi.DEFAULT;
        // Tags 1 and 2 each get their own HashMap keyed by annotationType(), so each of these maps
        // holds a single entry.
        Annotation annotation1 = new ProtoAnnotation(1, defaultInstance);
        HashMap annotations1 = new HashMap();
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(annotations1));
        Annotation annotation2 = new ProtoAnnotation(2, defaultInstance);
        HashMap annotations2 = new HashMap();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(annotations2));
        ProtoAnnotation annotation3 = new ProtoAnnotation(3, defaultInstance);
        HashMap annotations3 = new HashMap();
        // Tag 3 goes with its empty map to FieldAnnotationMaps.putAndCopy, instead of the
        // put-and-wrap steps used for tags 1 and 2.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation3, annotations3, annotation3, annotations3);
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // Only a LogRecord value and an ObjectEncoderContext are accepted. Other types fail the cast with
        // ClassCastException.
        LogRecord encodedLogRecord = (LogRecord) value;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) writer;
        // Fields are added in tag order 1, 2, 3, and each value is passed as the record holds it,
        // with no null check here.
        dataEncoderContext.add(CLIENT_TYPE, encodedLogRecord.clientType);
        dataEncoderContext.add(AGGREGATED_EVENT, encodedLogRecord.aggregatedEvent);
        dataEncoderContext.add(CONFIG, encodedLogRecord.context);
    }
}
