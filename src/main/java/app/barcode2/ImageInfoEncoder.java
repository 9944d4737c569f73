package app.barcode2;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;
import java.util.HashMap;

/**
 * Encodes an ImageInfo, which has a single field with tag 1.
 */
public final class ImageInfoEncoder implements ObjectEncoder {
	
	public static final ImageInfoEncoder INSTANCE;
	static {
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ImageInfoEncoder();
		// Tag annotation of the single field; the built map is not kept
        ProtoAnnotation annotation = new ProtoAnnotation(1, encoding);
        HashMap map = new HashMap<>();
        // With only one field there is no copy-and-wrap step, so the lone tag goes straight to
        // FieldAnnotationMaps.putAndCopy.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation, map, annotation, map);
    }
	
	@Override
	public final void encode(Object imageInfo, Object writer) throws IOException {
		ImageInfo info = (ImageInfo) imageInfo;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) writer;
		throw null;
	}

}
