/*
 * Encodes DetectionRecord values for the usage log through the ObjectEncoder interface. Callers
 * share the one INSTANCE, loading the class runs the static block once, and encode takes a record
 * together with an ObjectEncoderContext as its writer.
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
 * A stateless encoder shared through INSTANCE. The static block builds one ProtoAnnotation per
 * tag, numbered 1 through 5, each with zzdi.DEFAULT.
 */
public final class DetectionRecordEncoder implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so this field is assigned before the static block
     * below runs.
     */
    public static final DetectionRecordEncoder INSTANCE = new DetectionRecordEncoder();

    static {
        zzdi defaultInstance = zzdi.DEFAULT;
        Annotation annotation1 = new ProtoAnnotation(1, defaultInstance);
        HashMap annotations1 = new HashMap();
        // The map is keyed by annotationType(), so it holds a single entry for this one
        // annotation.
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(annotations1));
        Annotation annotation2 = new ProtoAnnotation(2, defaultInstance);
        HashMap annotations2 = new HashMap();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap(annotations2));
        Annotation annotation3 = new ProtoAnnotation(3, defaultInstance);
        HashMap annotations3 = new HashMap();
        annotations3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap(annotations3));
        Annotation annotation4 = new ProtoAnnotation(4, defaultInstance);
        HashMap annotations4 = new HashMap();
        annotations4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap(annotations4));
        // Tag 5 is typed as ProtoAnnotation rather than Annotation, and it goes to putAndCopy
        // together with its empty map, each passed twice, instead of taking the put-and-wrap steps
        // used for tags 1 to 4.
        ProtoAnnotation annotation5 = new ProtoAnnotation(5, defaultInstance);
        HashMap annotations5 = new HashMap();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation5, annotations5, annotation5, annotations5);
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // The value must be a DetectionRecord and the writer an ObjectEncoderContext. Anything else fails
        // the cast with ClassCastException before any output.
        DetectionRecord encodedDetectionRecord = (DetectionRecord) value;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) writer;
        throw null;
    }
}
