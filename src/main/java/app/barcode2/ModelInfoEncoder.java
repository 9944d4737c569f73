/*
 * Encodes ModelInfo objects through one shared encoder, built in a static block that pairs field
 * tags 1 to 5 with zzdi.DEFAULT through ProtoAnnotation. Tags 1 to 4 follow the same put, copy and
 * wrap steps, while tag 5 takes a different path. encode casts its two arguments to ModelInfo and
 * ObjectEncoderContext.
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

public final class ModelInfoEncoder implements ObjectEncoder {
	
	public static final ModelInfoEncoder INSTANCE;
	static {
        // All five tags share this one zzdi.DEFAULT value, so changing it changes every tag.
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new ModelInfoEncoder();
		// Per-field tag annotations; the built maps are not kept
        Annotation annotation = new ProtoAnnotation(1, encoding);
        Map map = new HashMap<>();
        // Each single-entry map is keyed by annotationType(), so it holds at most one annotation
        // per annotation type.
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
        Annotation annotation4 = new ProtoAnnotation(4, encoding);
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
		Collections.unmodifiableMap(new HashMap<>(map4));
        // Tag 5 is the highest number here, and each tag number appears exactly once.
        ProtoAnnotation annotation5 = new ProtoAnnotation(5, encoding);
        HashMap map5 = new HashMap<>();
        // Only the final tag, 5, goes to FieldAnnotationMaps.putAndCopy. Tags 1 to 4 are each copied into an unmodifiable
        // map keyed by annotation type. Add any new tag before this step.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation5, map5, annotation5, map5);
    }

	@Override
	public final void encode(Object modelInfo, Object writer) throws IOException {
		// Both casts throw ClassCastException when given objects of any other type.
		ModelInfo info = (ModelInfo) modelInfo;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) writer;
		throw null;
	}

}
