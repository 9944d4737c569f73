/*
 * Singleton ObjectEncoder for TypedValueRecord values. Its static block creates ProtoAnnotation
 * tags 1 to 3 with zzdi.DEFAULT, each in a map keyed by its annotation type. encode casts its
 * arguments to TypedValueRecord and ObjectEncoderContext.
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

public final class TypedValueRecordEncoder implements ObjectEncoder {
    public static final TypedValueRecordEncoder INSTANCE;

    static {
        zzdi encoding = zzdi.DEFAULT;
        // The encoder has no instance fields, so this single instance is shared.
        INSTANCE = new TypedValueRecordEncoder();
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
        ProtoAnnotation annotation3 = new ProtoAnnotation(3, encoding);
        HashMap annotations3 = new HashMap<>();
        // The third annotation and its map are each passed to putAndCopy twice.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation3, annotations3, annotation3, annotations3);
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // Any value that is not a TypedValueRecord fails here with ClassCastException.
        TypedValueRecord record = (TypedValueRecord) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
