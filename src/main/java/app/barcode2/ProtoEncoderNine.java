package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import app.descriptors.FieldSpec;
import app.descriptors.MessageEncoder;
import app.descriptors.MessageOutput;
import app.util.PropertyMaps;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

/**
 * Encodes a KeyHolder as one field named "format", with tag 1.
 */
public final class ProtoEncoderNine implements MessageEncoder {
  public static final ProtoEncoderNine INSTANCE;
  public static final FieldSpec formatKey;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new ProtoEncoderNine();
    Annotation annotation = new ProtoAnnotation(1, mode);
    HashMap map = new HashMap<>();
    // The property map holds one annotation, keyed by its annotationType().
    map.put(annotation.annotationType(), annotation);
    formatKey = new FieldSpec("format", PropertyMaps.from(map), null);
  }

  @Override
  public final void encode(Object keyHolder, Object value) throws IOException {
    // A non-KeyHolder input fails this cast with ClassCastException.
    KeyHolder holder = (KeyHolder) keyHolder;
    MessageOutput dataEncoder = (MessageOutput) value;
    // holder.value is handed over as it stands, under formatKey.
    dataEncoder.add(formatKey, holder.value);
  }
}
