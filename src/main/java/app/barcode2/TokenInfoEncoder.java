/*
 * Encodes TokenInfo objects through one shared encoder, built in a static block that pairs field
 * tags 1 and 2 with zzdi.DEFAULT through ProtoAnnotation. encode casts its arguments to TokenInfo
 * and ObjectEncoderContext.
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

public final class TokenInfoEncoder implements ObjectEncoder {
	
	public static final TokenInfoEncoder INSTANCE;
	static {
        // Both tags share this single zzdi.DEFAULT value.
        zzdi encoding = zzdi.DEFAULT;
        INSTANCE = new TokenInfoEncoder();
		// Per-field tag annotations; the built maps are not kept
        Annotation annotation = new ProtoAnnotation(1, encoding);
        Map map = new HashMap<>();
        // Keyed by annotationType(), so the map holds one entry per annotation type.
        map.put(annotation.annotationType(), annotation);
		// The fresh HashMap copy keeps the view apart from map.
		Collections.unmodifiableMap(new HashMap<>(map));
        ProtoAnnotation annotation2 = new ProtoAnnotation(2, encoding);
        HashMap map2 = new HashMap<>();
        // The last tag goes to FieldAnnotationMaps.putAndCopy and is not wrapped like tag 1.
        androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation2, map2, annotation2, map2);
    }
	
	@Override
	public final void encode(Object tokenInfo, Object writer) throws IOException {
		// Any argument that is not a TokenInfo fails here with ClassCastException.
		TokenInfo info = (TokenInfo) tokenInfo;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) writer;
		throw null;
	}

}
