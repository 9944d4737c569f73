/*
 * Provides a shared ObjectEncoder for TwoFieldMessage. At class load it builds ProtoAnnotation
 * entries for tags 1 and 2, each with zzdi.DEFAULT. Each entry is keyed by its annotation type in
 * the same way ProtobufValueWriter keys its own descriptors.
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

public final class TwoFieldMessageEncoder implements ObjectEncoder {
    /**
     * The encoder holds no state, so every caller shares this instance.
     */
    public static final TwoFieldMessageEncoder INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new TwoFieldMessageEncoder();
        // Tag 1 and tag 2 become the field numbers written into each tag varint.
        Annotation tag1Annotation = new ProtoAnnotation(1, encoding);
        Map tag1Properties = new HashMap<>();
        tag1Properties.put(tag1Annotation.annotationType(), tag1Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag1Properties));
        ProtoAnnotation tag2Annotation = new ProtoAnnotation(2, encoding);
        HashMap tag2Properties = new HashMap<>();
        // Tag 2 goes through androidx.databinding.FieldAnnotationMaps.putAndCopy rather than the inline steps used for tag
        // 1.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag2Annotation, tag2Properties, tag2Annotation, tag2Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // Anything other than a TwoFieldMessage and an ObjectEncoderContext makes these casts
        // throw ClassCastException.
        TwoFieldMessage message = (TwoFieldMessage)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
