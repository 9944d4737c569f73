/*
 * Serializes an object to an output stream by looking up its exact class in a map of object
 * encoders. Each call builds a fresh ProtobufValueWriter over the stream, the same encoder maps
 * and the fallback, and hands it to the chosen encoder as the encoding context. The Builder fills
 * these maps and keeps each class under at most one kind of encoder.
 */
package app.encoding;

import app.config.EncoderConfig;
import app.descriptors.Encoder;
import app.descriptors.ObjectEncoder;
import app.descriptors.ValueEncoder;

import com.google.firebase.encoders.EncodingException;
import app.barcode2.ProtobufValueWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class DataEncoder {
  public DataEncoder(
      Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  public static final class Builder implements EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder = FallbackEncoder.instance;

    @Override
    public EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
      objectEncoders.put(clazz, encoder);
      // Removing any value encoder for the same class means the class is registered under one kind
      // only, so the latest object registration wins.
      valueEncoders.remove(clazz);
      return this;
    }
  }

  public void encode(Object value, OutputStream outputStream) throws IOException {
    ProtobufValueWriter encoderContext = new ProtobufValueWriter(outputStream, objectEncoders, valueEncoders, fallbackEncoder);
    // A null value writes nothing. A non-null value whose exact runtime class has no object
    // encoder throws EncodingException, because superclasses, value encoders and the fallback are
    // not consulted here.
    if (value != null) {
      Encoder encoder = this.objectEncoders.get(value.getClass());
      if (encoder == null) {
        throw new EncodingException("No encoder for " + value.getClass());
      }
      encoder.encode(value, encoderContext);
    }
  }
}
