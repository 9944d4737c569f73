/*
 * Provides the singleton ObjectEncoder for TwoFieldRecord. The static block creates
 * ProtoAnnotation entries for tags 1 and 2 with zzdi.DEFAULT. It stores each under its annotation
 * type, the layout ProtobufValueWriter reads a tag from.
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

public final class TwoFieldRecordEncoder implements ObjectEncoder {
    /**
     * This one instance is shared, since the encoder keeps no per-call state.
     */
    public static final TwoFieldRecordEncoder INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new TwoFieldRecordEncoder();
        // These field numbers appear in the encoded tag bytes, so renumbering changes the wire
        // format.
        Annotation tag1Annotation = new ProtoAnnotation(1, encoding);
        Map tag1Properties = new HashMap<>();
        tag1Properties.put(tag1Annotation.annotationType(), tag1Annotation);
        Collections.unmodifiableMap(new HashMap<>(tag1Properties));
        ProtoAnnotation tag2Annotation = new ProtoAnnotation(2, encoding);
        HashMap tag2Properties = new HashMap<>();
        // Only tag 2 is handed to androidx.databinding.FieldAnnotationMaps.putAndCopy; tag 1 uses the inline put and copy.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag2Annotation, tag2Properties, tag2Annotation, tag2Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // The casts require a TwoFieldRecord and an ObjectEncoderContext, and throw
        // ClassCastException otherwise.
        TwoFieldRecord record = (TwoFieldRecord)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
