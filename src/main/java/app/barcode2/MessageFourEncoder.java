/*
 * Provides one shared encoder instance for MessageFour values. The static initializer, run once
 * when the class loads, creates INSTANCE and then builds ProtoAnnotation tags 1 to 6, all with the
 * mode zzdi.DEFAULT. encode narrows its two Object arguments to MessageFour and
 * ObjectEncoderContext.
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

public final class MessageFourEncoder implements ObjectEncoder {
  public static final MessageFourEncoder INSTANCE;

  static {
    zzdi mode = zzdi.DEFAULT;
    // INSTANCE is set before the annotation setup and does not use it.
    INSTANCE = new MessageFourEncoder();
    // Tags 1 to 5 repeat one pattern: a fresh single-entry HashMap keyed by the annotation's
    // annotationType(), so a lookup by annotation class returns that tag.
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
    Annotation annotation4 = new ProtoAnnotation(4, mode);
    Map map4 = new HashMap<>();
    map4.put(annotation4.annotationType(), annotation4);
    Collections.unmodifiableMap(new HashMap<>(map4));
    Annotation annotation5 = new ProtoAnnotation(5, mode);
    Map map5 = new HashMap<>();
    map5.put(annotation5.annotationType(), annotation5);
    Collections.unmodifiableMap(new HashMap<>(map5));
    // The highest tag, 6, alone is passed with its map to FieldAnnotationMaps.putAndCopy.
    ProtoAnnotation lastAnnotation = new ProtoAnnotation(6, mode);
    HashMap lastMap = new HashMap<>();
    androidx.databinding.FieldAnnotationMaps.putAndCopy(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object message, Object output) throws IOException {
    // Any other input type fails this cast with ClassCastException, while a null message passes it
    // unchanged.
    MessageFour value = (MessageFour) message;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) output;
    throw null;
  }
}
