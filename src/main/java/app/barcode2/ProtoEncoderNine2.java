/*
 * Encodes ScanResult objects through one shared encoder, built in a static block that pairs field
 * tags 1 to 3 with zzdi.DEFAULT through ProtoAnnotation. encode casts its two arguments to
 * ScanResult and ObjectEncoderContext.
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

public final class ProtoEncoderNine2 implements ObjectEncoder {
	
	
	public static final ProtoEncoderNine2 INSTANCE;
	static {
        // All three tags share this one zzdi.DEFAULT value.
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ProtoEncoderNine2();
		// Per-field tag annotations; the built maps are not kept
        Annotation annotation = new ProtoAnnotation(1, encoding);
        Map map = new HashMap<>();
        // Each single-entry map is keyed by annotationType(), so it holds at most one annotation
        // per annotation type.
        map.put(annotation.annotationType(), annotation);
		// The fresh HashMap copy keeps the unmodifiable view apart from later puts into map.
		Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation2 = new ProtoAnnotation(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
		Collections.unmodifiableMap(new HashMap<>(map2));
        ProtoAnnotation annotation3 = new ProtoAnnotation(3, encoding);
        HashMap map3 = new HashMap<>();
        // Tag 3 goes to FieldAnnotationMaps.putAndCopy instead of being copied into an unmodifiable map like tags 1 and 2.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation3, map3, annotation3, map3);
    }

	@Override
	public final void encode(Object scanResult, Object writer) throws IOException {
		// Both casts throw ClassCastException when given objects of any other type.
		ScanResult result = (ScanResult) scanResult;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) writer;
		throw null;
	}

}
