/*
 * Provides one shared encoder instance for MessageSeven values, whose static initializer builds a
 * single ProtoAnnotation, tag 1 with the mode zzdi.DEFAULT.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class MessageSevenEncoder implements ObjectEncoder {
  public static final MessageSevenEncoder INSTANCE;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new MessageSevenEncoder();
    ProtoAnnotation annotation = new ProtoAnnotation(1, mode);
    HashMap map = new HashMap<>();
    // The only tag goes straight to FieldAnnotationMaps.putAndCopy; no per-tag map is built first.
    androidx.databinding.FieldAnnotationMaps.putAndCopy(annotation, map, annotation, map);
  }

  @Override
  public final void encode(Object message, Object output) throws IOException {
    // A non-MessageSeven input fails this cast with ClassCastException; null passes it.
    MessageSeven value = (MessageSeven) message;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) output;
    throw null;
  }
}
