/*
 * Supplies a shared ObjectEncoder for SixFieldRecord values through INSTANCE. Class initialization
 * creates the instance first and then builds one ProtoAnnotation for each field number from 1 to
 * 6, all using the same zzdi.DEFAULT encoding.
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

public final class SixFieldEncoder implements ObjectEncoder {
    public static final SixFieldEncoder INSTANCE;

    // Builds the per-field annotation maps; the results are not kept.
    static {
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new SixFieldEncoder();
        // For fields 1 to 5, each annotation is stored under its own annotationType() in a new
        // single-entry HashMap, and that map is copied into an unmodifiable one.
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
        Annotation field4 = new ProtoAnnotation(4, encoding);
        Map field4Map = new HashMap<>();
        field4Map.put(field4.annotationType(), field4);
        Collections.unmodifiableMap(new HashMap<>(field4Map));
        Annotation field5 = new ProtoAnnotation(5, encoding);
        Map field5Map = new HashMap<>();
        field5Map.put(field5.annotationType(), field5);
        Collections.unmodifiableMap(new HashMap<>(field5Map));
        // Field 6, the last, goes to FieldAnnotationMaps.putAndCopy instead, receiving the
        // annotation and its map twice each.
        ProtoAnnotation lastField = new ProtoAnnotation(6, encoding);
        HashMap lastFieldMap = new HashMap<>();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(lastField, lastFieldMap, lastField, lastFieldMap);
    }

    @Override
    public final void encode(Object obj, Object writer) throws IOException {
        // The casts fix the accepted types. A value other than a SixFieldRecord, or a writer other
        // than an ObjectEncoderContext, throws ClassCastException.
        SixFieldRecord record = (SixFieldRecord) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        throw null;
    }
}
