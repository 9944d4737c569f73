/*
 * Declares the shared encoder for Marker values. Its static block builds one ProtoAnnotation for
 * tag 1 with zzdi.DEFAULT and passes it, with an empty map, to FieldAnnotationMaps.putAndCopy.
 */
package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.util.HashMap;

public final class MarkerEncoder implements ObjectEncoder {
    public static final MarkerEncoder INSTANCE = new MarkerEncoder();

    static {
        zzdi defaultInstance = zzdi.DEFAULT;
        ProtoAnnotation annotation1 = new ProtoAnnotation(1, defaultInstance);
        HashMap annotations1 = new HashMap();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation1, annotations1, annotation1, annotations1);
    }

    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // Only a Marker value and an ObjectEncoderContext are accepted. Other types fail the cast.
        Marker encodedMarker = (Marker) value;
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) writer;
        throw null;
    }
}
