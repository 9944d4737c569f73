/*
 * Single-use value sink that forwards exactly one string or boolean to a ProtobufValueWriter. It
 * uses the field and repeated flag held in its public fields, and a second add throws
 * EncodingException.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import app.barcode2.ProtobufValueWriter;

import java.io.IOException;

import app.descriptors.FieldDescriptor;
import app.descriptors.ValueSink;

public class ValueEncoderContext implements ValueSink {
  public final ProtobufValueWriter writer;
  public boolean done = false;
  public FieldDescriptor field;
  public boolean repeated = false;

  public ValueEncoderContext(ProtobufValueWriter ctx) {
    this.writer = ctx;
  }

  @Override
  public ValueSink add(String value) throws IOException {
    if (done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before writing, so the context stays spent even if the write throws.
    done = true;
    writer.encodeValue(field, value, repeated);
    return this;
  }

  @Override
  public ValueSink add(boolean value) throws IOException {
    if (done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    done = true;
    // Booleans are written as int32, with true as 1 and false as 0.
    writer.encodeInt32(field, value ? 1 : 0, repeated);
    return this;
  }
}
