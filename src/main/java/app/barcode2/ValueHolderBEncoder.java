/*
 * Singleton ObjectEncoder for ValueHolderB values. Its static block creates ProtoAnnotation tags
 * numbered 1 to 4, all with zzdi.DEFAULT, and puts each in a map keyed by its annotation type.
 * encode casts its arguments to ValueHolderB and ObjectEncoderContext.
 */
package app.barcode2;


import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ValueHolderBEncoder implements ObjectEncoder {
    public static final ValueHolderBEncoder INSTANCE;

    static {
        // All four tags share this one encoding value.
        zzdi encoding = zzdi.DEFAULT;
        // With no instance fields, one shared instance serves every caller.
        INSTANCE = new ValueHolderBEncoder();
        // The earlier annotation maps are built but not kept; only the last one is registered.
        Annotation annotation1 = new ProtoAnnotation(1, encoding);
        Map annotations1 = new HashMap<>();
        // Keying by annotationType() means a lookup by the annotation's class finds the tag.
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(annotations1));
        Annotation annotation2 = new ProtoAnnotation(2, encoding);
        Map annotations2 = new HashMap<>();
        annotations2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(annotations2));
        Annotation annotation3 = new ProtoAnnotation(3, encoding);
        Map annotations3 = new HashMap<>();
        annotations3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(annotations3));
        ProtoAnnotation annotation4 = new ProtoAnnotation(4, encoding);
        HashMap annotations4 = new HashMap<>();
        // The fourth annotation and its map are each passed to putAndCopy twice.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation4, annotations4, annotation4, annotations4);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Any value that is not a ValueHolderB fails here with ClassCastException.
        ValueHolderB holder = (ValueHolderB) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
