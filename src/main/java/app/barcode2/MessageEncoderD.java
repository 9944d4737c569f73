/*
 * Provides the shared ObjectEncoder for SixFieldRecord. At class load it creates ProtoAnnotation
 * entries for field tags 1 through 6, all with zzdi.DEFAULT. Each entry goes into a small map
 * keyed by its annotation type, the way ProtobufValueWriter keys a field's protobuf config. The
 * record and the writer context both arrive as Object and are cast inside encode. Six tags here
 * match the six-field record this encoder is cast for.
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

public final class MessageEncoderD implements ObjectEncoder {
    /**
     * The encoder is stateless, so callers share this single instance.
     */
    public static final MessageEncoderD INSTANCE;

    static {
        // builds the per-field protobuf properties; the resulting maps are not kept
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new MessageEncoderD();
        // Tag numbers follow field order, 1 to 6, and form the field numbers a protobuf reader
        // matches on; renumbering one changes the wire format.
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
        // Unlike tags 1 to 5, tag 6 keeps the concrete ProtoAnnotation and HashMap types, which
        // are what putAndCopy is called with.
        ProtoAnnotation tag6Annotation = new ProtoAnnotation(6, encoding);
        HashMap tag6Properties = new HashMap<>();
        // The last tag, 6, is passed to androidx.databinding.FieldAnnotationMaps.putAndCopy instead of the put-and-copy
        // steps used for tags 1 to 5.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag6Annotation, tag6Properties, tag6Annotation, tag6Properties);
    }

    @Override
    public final void encode(Object object, Object writer) throws IOException {
        // The casts make the caller responsible for passing a SixFieldRecord and an
        // ObjectEncoderContext; anything else throws ClassCastException.
        SixFieldRecord record = (SixFieldRecord)object;
        ObjectEncoderContext context = (ObjectEncoderContext)writer;
        throw null;
    }
}
