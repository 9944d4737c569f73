/*
 * Provides one shared encoder for ScanOptions values, created when the class loads. encode casts
 * its arguments and then throws a NullPointerException, so no call returns normally. The static
 * block builds tag annotations 1 to 6, all with the DEFAULT encoding. Tags 1 to 5 each go into
 * their own single-entry map keyed by annotation type, which is copied into an unmodifiable map.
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

public final class ScanOptionsEncoder implements ObjectEncoder {
    public static final ScanOptionsEncoder INSTANCE;

    @Override
    public final void encode(Object o, Object dest) throws IOException {
        // A value that is not a ScanOptions, or a dest that is not an ObjectEncoderContext, fails here
        // with ClassCastException.
        ScanOptions scanOptionsEvent = (ScanOptions) o;

        ObjectEncoderContext encoder = (ObjectEncoderContext) dest;
        throw null;
    }

    static {
        // Builds the field tag annotations; only the last tag is passed on.
        zzdi encoding = zzdi.DEFAULT;
        // INSTANCE is created at the start of the static block, so it is set once class
        // initialization finishes.
        INSTANCE = new ScanOptionsEncoder();
        Annotation tag1 = new ProtoAnnotation(1, encoding);
        Map tags1 = new HashMap<>();
        tags1.put(tag1.annotationType(), tag1);
        Collections.unmodifiableMap(new HashMap<>(tags1));
        Annotation tag2 = new ProtoAnnotation(2, encoding);
        Map tags2 = new HashMap<>();
        tags2.put(tag2.annotationType(), tag2);
        Collections.unmodifiableMap(new HashMap<>(tags2));
        Annotation tag3 = new ProtoAnnotation(3, encoding);
        Map tags3 = new HashMap<>();
        tags3.put(tag3.annotationType(), tag3);
        Collections.unmodifiableMap(new HashMap<>(tags3));
        Annotation tag4 = new ProtoAnnotation(4, encoding);
        Map tags4 = new HashMap<>();
        tags4.put(tag4.annotationType(), tag4);
        Collections.unmodifiableMap(new HashMap<>(tags4));
        Annotation tag5 = new ProtoAnnotation(5, encoding);
        Map tags5 = new HashMap<>();
        tags5.put(tag5.annotationType(), tag5);
        Collections.unmodifiableMap(new HashMap<>(tags5));
        ProtoAnnotation tag6 = new ProtoAnnotation(6, encoding);
        HashMap tags6 = new HashMap<>();
        // Tag 6's map is still empty when handed over, unlike the five maps before it; putAndCopy
        // receives that annotation and map twice each.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag6, tags6, tag6, tags6);
    }
}
