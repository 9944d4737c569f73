/*
 * Supplies one shared ObjectEncoder for ResultMessage values. Class loading creates INSTANCE and
 * then builds ProtoAnnotation descriptors numbered 1 to 3 with the zzdi.DEFAULT encoding, placing
 * each in a map under its annotation type.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoderContext;
import app.descriptors.ObjectEncoder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ResultEncoder implements ObjectEncoder {
    /**
     * Built once in the static block, so all callers reuse the same encoder instead of
     * constructing their own.
     */
    public static final ResultEncoder INSTANCE;

    static {
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ResultEncoder();
        Annotation firstField = new ProtoAnnotation(1, encoding);
        Map map = new HashMap<>();
        map.put(firstField.annotationType(), firstField);
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation secondField = new ProtoAnnotation(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(secondField.annotationType(), secondField);
        Collections.unmodifiableMap(new HashMap<>(map2));
        ProtoAnnotation thirdField = new ProtoAnnotation(3, encoding);
        HashMap map3 = new HashMap<>();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(thirdField, map3, thirdField, map3);
    }

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // The casts run before anything else, so a wrong argument type fails here with
        // ClassCastException.
        ResultMessage message = (ResultMessage) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        // Always fails with a NullPointerException.
        throw null;
    }
}
