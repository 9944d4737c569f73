/*
 * Encodes BarcodeEntry objects through one shared encoder, set up in a static block that pairs
 * field tags 1 to 4 with zzdi.DEFAULT through ProtoAnnotation. encode casts its two arguments to
 * BarcodeEntry and ObjectEncoderContext.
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

public final class BarcodeEntryEncoder implements ObjectEncoder {

	 public static final BarcodeEntryEncoder INSTANCE;
	 static {
		 // All four tags share this one zzdi.DEFAULT value.
		 zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new BarcodeEntryEncoder();
		// Per-field tag annotations; the built maps are not kept
        Annotation annotation = new ProtoAnnotation(1, encoding);
        // Each single-entry map is keyed by annotationType(), so it holds at most one annotation
        // per annotation type.
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
		// Copying into a fresh HashMap keeps the unmodifiable view apart from later puts into map.
		Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new ProtoAnnotation(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation3 = new ProtoAnnotation(3, encoding);
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
		Collections.unmodifiableMap(new HashMap<>(map3));
        ProtoAnnotation annotation4 = new ProtoAnnotation(4, encoding);
        HashMap map4 = new HashMap<>();
        // Only the final tag, 4, goes to FieldAnnotationMaps.putAndCopy. Tags 1 to 3 are each copied into an unmodifiable
        // map keyed by annotation type.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation4, map4, annotation4, map4);
    }
	 
		/**
		 * Both casts throw ClassCastException when given objects of any other type.
		 */
		@Override
		public final void encode(Object barcodeEntry, Object writer) throws IOException {
			BarcodeEntry entry = (BarcodeEntry) barcodeEntry;
			ObjectEncoderContext encoderContext = (ObjectEncoderContext) writer;
			throw null;
		}
}
