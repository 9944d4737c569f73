/*
 * Collects the configuration that JsonObjectWriter later reads: per-class object encoders, value
 * encoders, a fallback for unknown classes, and whether null fields are skipped.
 */
package json;

import com.google.firebase.encoders.EncodingException;

import java.util.HashMap;
import java.util.Map;

import app.config.EncoderConfig;
import app.descriptors.ObjectEncoder;

/** Collects the encoders that write usage-log records as JSON. */
public final class JsonEncoderBuilder implements EncoderConfig {
  public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
  public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
  /**
   * The default fallback throws EncodingException naming the class, so encoding a class with no
   * registered encoder fails instead of writing empty output.
   */
  public ObjectEncoder fallbackEncoder = (value, context) -> {
    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  };
  public boolean ignoreNullValues = false;

  @Override
  public EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
    objectEncoders.put(clazz, encoder);
    // Removing the class from valueEncoders means it is kept in only one map, and the object
    // encoder just registered wins over any earlier value encoder.
    valueEncoders.remove(clazz);
    return this;
  }
}
