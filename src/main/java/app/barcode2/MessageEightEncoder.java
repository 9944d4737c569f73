/*
 * Provides one shared encoder instance for MessageEight values, the largest tag set in this
 * package. When the class loads, the static initializer creates INSTANCE and then builds
 * ProtoAnnotation tags 1 through 12, every one with the mode zzdi.DEFAULT. Tags 1 to 11 follow an
 * identical three-step pattern; tag 12 takes the separate final step noted below. encode narrows
 * its Object arguments to MessageEight and ObjectEncoderContext before doing anything else.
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

public final class MessageEightEncoder implements ObjectEncoder {
  public static final MessageEightEncoder INSTANCE;

  static {
    zzdi mode = zzdi.DEFAULT;
    // INSTANCE is assigned before the annotations are built and does not depend on them.
    INSTANCE = new MessageEightEncoder();
    // Each tag gets its own single-entry HashMap keyed by the annotation's annotationType(), so
    // one lookup by annotation class returns that tag's annotation.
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
    Annotation annotation6 = new ProtoAnnotation(6, mode);
    Map map6 = new HashMap<>();
    map6.put(annotation6.annotationType(), annotation6);
    Collections.unmodifiableMap(new HashMap<>(map6));
    Annotation annotation7 = new ProtoAnnotation(7, mode);
    Map map7 = new HashMap<>();
    map7.put(annotation7.annotationType(), annotation7);
    Collections.unmodifiableMap(new HashMap<>(map7));
    Annotation annotation8 = new ProtoAnnotation(8, mode);
    Map map8 = new HashMap<>();
    map8.put(annotation8.annotationType(), annotation8);
    Collections.unmodifiableMap(new HashMap<>(map8));
    Annotation annotation9 = new ProtoAnnotation(9, mode);
    Map map9 = new HashMap<>();
    map9.put(annotation9.annotationType(), annotation9);
    Collections.unmodifiableMap(new HashMap<>(map9));
    // Only the tag number changes from block to block; tags 10 and 11 repeat the same steps with
    // their own maps.
    Annotation annotation10 = new ProtoAnnotation(10, mode);
    Map map10 = new HashMap<>();
    map10.put(annotation10.annotationType(), annotation10);
    Collections.unmodifiableMap(new HashMap<>(map10));
    Annotation annotation11 = new ProtoAnnotation(11, mode);
    Map map11 = new HashMap<>();
    map11.put(annotation11.annotationType(), annotation11);
    Collections.unmodifiableMap(new HashMap<>(map11));
    // Only the highest tag, 12, is passed with its map to FieldAnnotationMaps.putAndCopy. A new field added after it
    // changes which tag takes this final step.
    ProtoAnnotation lastAnnotation = new ProtoAnnotation(12, mode);
    HashMap lastMap = new HashMap<>();
    androidx.databinding.FieldAnnotationMaps.putAndCopy(lastAnnotation, lastMap, lastAnnotation, lastMap);
  }

  @Override
  public final void encode(Object message, Object output) throws IOException {
    // Input of another type fails this cast with ClassCastException, while a null message passes
    // the cast unchanged.
    MessageEight value = (MessageEight) message;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) output;
    throw null;
  }
}
