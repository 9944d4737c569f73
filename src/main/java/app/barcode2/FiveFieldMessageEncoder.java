/*
 * Provides one shared ObjectEncoder for FiveFieldMessage values. At class load, the static block
 * builds a ProtoAnnotation for each field tag 1 to 5 with the zzdi.DEFAULT setting. It stores each
 * annotation in a properties map keyed by its annotation type. encode receives the message
 * together with an ObjectEncoderContext, the interface that ProtobufValueWriter implements for
 * writing fields by descriptor.
 */
package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FiveFieldMessageEncoder implements ObjectEncoder {
    /**
     * The class has no instance fields, so this one object can serve every message and every
     * thread that holds it.
     */
    public static final FiveFieldMessageEncoder INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new FiveFieldMessageEncoder();
        // Keying the annotation by annotationType() follows the pattern ProtobufValueWriter uses
        // for its key and value descriptors, whose tags getFieldTag later reads back.
        Annotation tag1Annotation = new ProtoAnnotation(1, encoding);
        Map tag1Properties = new HashMap<>();
        tag1Properties.put(tag1Annotation.annotationType(), tag1Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag1Properties));
        Annotation tag2Annotation = new ProtoAnnotation(2, encoding);
        Map tag2Properties = new HashMap<>();
        tag2Properties.put(tag2Annotation.annotationType(), tag2Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag2Properties));
        Annotation tag3Annotation = new ProtoAnnotation(3, encoding);
        Map tag3Properties = new HashMap<>();
        tag3Properties.put(tag3Annotation.annotationType(), tag3Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag3Properties));
        Annotation tag4Annotation = new ProtoAnnotation(4, encoding);
        Map tag4Properties = new HashMap<>();
        tag4Properties.put(tag4Annotation.annotationType(), tag4Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag4Properties));
        ProtoAnnotation tag5Annotation = new ProtoAnnotation(5, encoding);
        HashMap tag5Properties = new HashMap<>();
        // Tag 5 goes through androidx.databinding.FieldAnnotationMaps.putAndCopy instead of the steps used for tags 1 to 4.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag5Annotation, tag5Properties, tag5Annotation, tag5Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // Both casts throw ClassCastException if the encoder is handed another message class or a
        // writer that is not an ObjectEncoderContext.
        FiveFieldMessage message = (FiveFieldMessage)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
