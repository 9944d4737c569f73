/*
 * Declares the shared encoder for ResultRecord values, with annotations for tags 1 and 2 prepared
 * during class initialization.
 */
package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class ResultRecordEncoder implements ObjectEncoder {
    public static final ResultRecordEncoder INSTANCE = new ResultRecordEncoder();

    static {
        zzdi defaultInstance = zzdi.DEFAULT;
        // Tag 1 goes into a one-entry map keyed by annotationType and is wrapped unmodifiable over
        // a copy; tag 2 goes to FieldAnnotationMaps.putAndCopy with an empty map.
        Annotation annotation1 = new ProtoAnnotation(1, defaultInstance);
        HashMap annotations1 = new HashMap();
        annotations1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap(annotations1));
        ProtoAnnotation annotation2 = new ProtoAnnotation(2, defaultInstance);
        HashMap annotations2 = new HashMap();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation2, annotations2, annotation2, annotations2);
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // Only a ResultRecord value and an ObjectEncoderContext are accepted. Other types fail the cast
        // with ClassCastException.
        ResultRecord encodedResultRecord = (ResultRecord) value;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) writer;
        throw null;
    }
}
