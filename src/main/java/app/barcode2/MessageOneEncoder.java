/*
 * Provides one shared encoder instance for MessageOne values. When the class loads, its static
 * initializer creates INSTANCE and then builds ProtoAnnotation tags 1 to 4, each with the mode
 * zzdi.DEFAULT. encode narrows its arguments to MessageOne and ObjectEncoderContext.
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

public final class MessageOneEncoder implements ObjectEncoder {
  public static final MessageOneEncoder INSTANCE;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new MessageOneEncoder();
    // Tags 1 to 3 each get their own single-entry HashMap keyed by annotationType().
    Annotation annotation1 = new ProtoAnnotation(1, mode);
    Map map1 = new HashMap<>();
    map1.put(annotation1.annotationType(), annotation1);
    Collections.unmodifiableMap(new HashMap<>(map1));
    Annotation annotation2 = new ProtoAnnotation(2, mode);
    Map map2 = new HashMap<>();
    map2.put(annotation2.annotationType(), annotation2);
    Collections.unmodifiableMap(new HashMap<>(map2));
    Annotation annotation3 = new ProtoAnnotation(3, mode);
    Map map3 = new HashMap<>();
    map3.put(annotation3.annotationType(), annotation3);
    Collections.unmodifiableMap(new HashMap<>(map3));
    // The highest tag, 4, alone is passed with its map to FieldAnnotationMaps.putAndCopy.
    ProtoAnnotation lastAnnotation = new ProtoAnnotation(4, mode);
    HashMap lastMap = new HashMap<>();
    androidx.databinding.FieldAnnotationMaps.putAndCopy(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object message, Object output) throws IOException {
    // Another input type fails this cast with ClassCastException; null passes it.
    MessageOne value = (MessageOne) message;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) output;
    throw null;
  }
}
