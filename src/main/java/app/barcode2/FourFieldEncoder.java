/*
 * Supplies a shared ObjectEncoder for FourFieldRecord values through INSTANCE. Class
 * initialization creates the instance and then builds ProtoAnnotation values numbered 1 to 4, all
 * with the same zzdi.DEFAULT encoding.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.descriptors.ObjectEncoderContext;
import app.descriptors.ObjectEncoder;

public final class FourFieldEncoder implements ObjectEncoder {
    public static final FourFieldEncoder INSTANCE;

    // Builds the per-field annotation maps; the results are not kept.
    static {
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new FourFieldEncoder();
        // The annotations for fields 1 to 3 are each keyed by annotationType() in a single-entry
        // map, which is then wrapped unmodifiable.
        Annotation field1 = new ProtoAnnotation(1, encoding);
        Map field1Map = new HashMap<>();
        field1Map.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(field1Map));
        Annotation field2 = new ProtoAnnotation(2, encoding);
        Map field2Map = new HashMap<>();
        field2Map.put(field2.annotationType(), field2);
        Collections.unmodifiableMap(new HashMap<>(field2Map));
        Annotation field3 = new ProtoAnnotation(3, encoding);
        Map field3Map = new HashMap<>();
        field3Map.put(field3.annotationType(), field3);
        Collections.unmodifiableMap(new HashMap<>(field3Map));
        // The last field, 4, is routed through FieldAnnotationMaps.putAndCopy, with the annotation
        // and map passed twice each.
        ProtoAnnotation lastField = new ProtoAnnotation(4, encoding);
        HashMap lastFieldMap = new HashMap<>();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(lastField, lastFieldMap, lastField, lastFieldMap);
    }

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // Passing anything but a FourFieldRecord and an ObjectEncoderContext fails here with
        // ClassCastException.
        FourFieldRecord record = (FourFieldRecord) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        throw null;
    }
}
