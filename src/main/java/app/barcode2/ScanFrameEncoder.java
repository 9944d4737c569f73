package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoderContext;
import app.descriptors.ObjectEncoder;

import java.io.IOException;
import java.util.HashMap;

/**
 * Stateless encoder for ScanFrame, with a single field numbered 1. Callers share INSTANCE.
 */
public final class ScanFrameEncoder implements ObjectEncoder {
    public static final ScanFrameEncoder INSTANCE;

    @Override
    public final void encode(Object o, Object dest) throws IOException {
        // A value that is not a ScanFrame, or a dest that is not an ObjectEncoderContext, fails here
        // with ClassCastException.
        ScanFrame frameEvent = (ScanFrame) o;

        ObjectEncoderContext encoder = (ObjectEncoderContext) dest;
        throw null;
    }

    static {
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ScanFrameEncoder();
        ProtoAnnotation tag1 = new ProtoAnnotation(1, encoding);
        HashMap tags1 = new HashMap<>();
        androidx.databinding.FieldAnnotationMaps.putAndCopy(tag1, tags1, tag1, tags1);
    }
}
