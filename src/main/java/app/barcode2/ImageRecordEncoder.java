/*
 * Declares the encoder for ImageRecord values, shared through INSTANCE. A static block prepares
 * annotations for tags 1 through 7 when the class is initialized.
 */
package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ImageRecordEncoder implements ObjectEncoder {
    public static final ImageRecordEncoder INSTANCE = new ImageRecordEncoder();

    static {
        // Tags 1 to 6 each get a ProtoAnnotation with zzdi.DEFAULT, placed in its own one-entry
        // HashMap keyed by annotationType and passed through Collections.unmodifiableMap over a
        // copy.
        zzdi defaultInstance = zzdi.DEFAULT;
        Annotation annotation1 = new ProtoAnnotation(1, defaultInstance);
        HashMap annotations1 = new HashMap();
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
        Annotation annotation5 = new ProtoAnnotation(5, defaultInstance);
        HashMap annotations5 = new HashMap();
        annotations5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap(annotations5));
        Annotation annotation6 = new ProtoAnnotation(6, defaultInstance);
        HashMap annotations6 = new HashMap();
        annotations6.put(annotation6.annotationType(), annotation6);
        Collections.unmodifiableMap(new HashMap(annotations6));
        // Tag 7 takes a different path: the annotation and its empty map go to
        // FieldAnnotationMaps.putAndCopy, each passed twice.
        ProtoAnnotation annotation7 = new ProtoAnnotation(7, defaultInstance);
        HashMap annotations7 = new HashMap();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation7, annotations7, annotation7, annotations7);
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // Only an ImageRecord value and an ObjectEncoderContext are accepted. Other types fail the cast
        // with ClassCastException.
        ImageRecord encodedImageRecord = (ImageRecord) value;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) writer;
        throw null;
    }
}
