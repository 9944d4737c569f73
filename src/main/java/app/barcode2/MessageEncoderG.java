/*
 * Provides a singleton ObjectEncoder for FiveFieldRecord values. The static block creates a
 * ProtoAnnotation with zzdi.DEFAULT for each of tags 1 to 5. It places each annotation in a
 * properties map keyed by annotationType(), matching how ProtobufValueWriter finds a field's tag.
 * encode takes the record and an ObjectEncoderContext, both passed as Object.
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

public final class MessageEncoderG implements ObjectEncoder {
    /**
     * No per-instance state exists, so this one instance is reused for all records.
     */
    public static final MessageEncoderG INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new MessageEncoderG();
        // Field numbers 1 to 5 are what appear in each tag varint, so changing one changes the
        // bytes a reader must expect.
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
        // Tag 5 is declared with its concrete types rather than Annotation and Map, matching the
        // putAndCopy call below.
        ProtoAnnotation tag5Annotation = new ProtoAnnotation(5, encoding);
        HashMap tag5Properties = new HashMap<>();
        // Only tag 5 is handed to androidx.databinding.FieldAnnotationMaps.putAndCopy; tags 1 to 4 use the inline put and
        // copy.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag5Annotation, tag5Properties, tag5Annotation, tag5Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // A value of any other class, or a writer that is not an ObjectEncoderContext, makes these
        // casts throw ClassCastException.
        FiveFieldRecord record = (FiveFieldRecord)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
