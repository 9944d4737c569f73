/*
 * Provides one shared encoder instance for MessageTwo values. Its static initializer runs once
 * when the class loads, creating INSTANCE and then ProtoAnnotation tags 1 to 3 with the mode
 * zzdi.DEFAULT. encode narrows its arguments to MessageTwo and ObjectEncoderContext.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MessageTwoEncoder implements ObjectEncoder {
  public static final MessageTwoEncoder INSTANCE;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new MessageTwoEncoder();
    // Tags 1 and 2 each get a fresh single-entry HashMap keyed by annotationType().
    Annotation annotation1 = new ProtoAnnotation(1, mode);
    Map map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    Collections.unmodifiableMap(new HashMap<>(map1));
    Annotation annotation2 = new ProtoAnnotation(2, mode);
    Map map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    Collections.unmodifiableMap(new HashMap<>(map2));
    // The highest tag, 3, alone is passed with its map to FieldAnnotationMaps.putAndCopy.
    ProtoAnnotation lastAnnotation = new ProtoAnnotation(3, mode);
    HashMap lastMap = new HashMap<>();
    androidx.databinding.FieldAnnotationMaps.putAndCopy(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object item, Object output) throws IOException {
    // A non-MessageTwo item fails this cast with ClassCastException; null passes it.
    MessageTwo value = (MessageTwo) item;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) output;
    throw null;
  }
}
