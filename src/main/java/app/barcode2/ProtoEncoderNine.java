package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;
import app.util.TextUtils2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Encodes a KeyHolder as one field named "format", with tag 1.
 */
public final class ProtoEncoderNine implements ObjectEncoder {
  public static final ProtoEncoderNine INSTANCE;
  public static final FieldDescriptor formatKey;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new ProtoEncoderNine();
    Annotation annotation = new ProtoAnnotation(1, mode);
    HashMap map = new HashMap<>();
    // The property map holds one annotation, keyed by its annotationType().
    map.put(annotation.annotationType(), annotation);
    formatKey = new FieldDescriptor("format", TextUtils2.unmodifiableCopy(map), null);
  }

  @Override
  public final void encode(Object keyHolder, Object value) throws IOException {
    // A non-KeyHolder input fails this cast with ClassCastException.
    KeyHolder holder = (KeyHolder) keyHolder;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) value;
    // holder.value is handed over as it stands, under formatKey.
    dataEncoder.add(formatKey, holder.value);
  }
}
