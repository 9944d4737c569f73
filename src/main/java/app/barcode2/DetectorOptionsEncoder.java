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
 * Encodes a DetectorOptions as one field named "format", with tag 1.
 */
public final class DetectorOptionsEncoder implements ObjectEncoder {
  public static final DetectorOptionsEncoder INSTANCE;
  public static final FieldDescriptor formatKey;

  static {
    zzdi mode = zzdi.DEFAULT;
    INSTANCE = new DetectorOptionsEncoder();
    Annotation annotation = new ProtoAnnotation(1, mode);
    HashMap map = new HashMap<>();
    // The property map holds one annotation, keyed by its annotationType().
    map.put(annotation.annotationType(), annotation);
    formatKey = new FieldDescriptor("format", TextUtils2.unmodifiableCopy(map), null);
  }

  @Override
  public final void encode(Object options, Object value) throws IOException {
    // A non-DetectorOptions input fails this cast with ClassCastException.
    DetectorOptions detectorOptions = (DetectorOptions) options;
    ObjectEncoderContext dataEncoder = (ObjectEncoderContext) value;
    // detectorOptions.formats is handed over as it stands, under formatKey.
    dataEncoder.add(formatKey, detectorOptions.formats);
  }
}
