package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoderContext;
import app.descriptors.ObjectEncoder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless encoder for ScanResult. Callers share INSTANCE, which the static block sets before any
 * field tag is built.
 */
public final class ScanResultEncoder implements ObjectEncoder {
    public static final ScanResultEncoder INSTANCE;

    @Override
    public final void encode(Object o, Object dest) throws IOException {
        // A value that is not a ScanResult, or a dest that is not an ObjectEncoderContext, fails here
        // with ClassCastException.
        ScanResult resultEvent = (ScanResult) o;

        ObjectEncoderContext encoder = (ObjectEncoderContext) dest;
        throw null;
    }

    static {
        // Builds the field tag annotations; only the last tag is passed on.
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ScanResultEncoder();
        // Field numbers run 1 to 3 in order, and every tag uses the same default encoding.
        Annotation tag1 = new ProtoAnnotation(1, encoding);
        Map tags1 = new HashMap<>();
        tags1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tags1));
        Annotation tag2 = new ProtoAnnotation(2, encoding);
        Map tags2 = new HashMap<>();
        tags2.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tags2));
        ProtoAnnotation tag3 = new ProtoAnnotation(3, encoding);
        HashMap tags3 = new HashMap<>();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag3, tags3, tag3, tags3);
    }
}
