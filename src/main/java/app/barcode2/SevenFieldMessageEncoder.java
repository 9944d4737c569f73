/*
 * Provides the shared ObjectEncoder for SevenFieldMessage. At class load, the static block makes a
 * ProtoAnnotation with zzdi.DEFAULT for every tag from 1 to 7. Each annotation is placed in a
 * properties map keyed by annotationType(), which is how ProtobufValueWriter expects a field's
 * protobuf config to be stored. encode is called with the message and an ObjectEncoderContext,
 * both typed as Object, and casts them before use.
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

public final class SevenFieldMessageEncoder implements ObjectEncoder {
    /**
     * Because the encoder carries no state of its own, one instance is enough for every message.
     */
    public static final SevenFieldMessageEncoder INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new SevenFieldMessageEncoder();
        // The numbers 1 to 7 become the field numbers in each tag varint, so they have to stay
        // aligned with whatever reads the encoded bytes.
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
        Annotation tag5Annotation = new ProtoAnnotation(5, encoding);
        Map tag5Properties = new HashMap<>();
        tag5Properties.put(tag5Annotation.annotationType(), tag5Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag5Properties));
        Annotation tag6Annotation = new ProtoAnnotation(6, encoding);
        Map tag6Properties = new HashMap<>();
        tag6Properties.put(tag6Annotation.annotationType(), tag6Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag6Properties));
        // Tag 7 keeps the concrete ProtoAnnotation and HashMap types, not Annotation and Map, and
        // these are passed to putAndCopy together.
        ProtoAnnotation tag7Annotation = new ProtoAnnotation(7, encoding);
        HashMap tag7Properties = new HashMap<>();
        // Tag 7 alone goes through androidx.databinding.FieldAnnotationMaps.putAndCopy; tags 1 to 6 use the inline put and
        // copy.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag7Annotation, tag7Properties, tag7Annotation, tag7Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // Passing anything other than a SevenFieldMessage, or a writer that is not an
        // ObjectEncoderContext, fails here with ClassCastException.
        SevenFieldMessage message = (SevenFieldMessage)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
