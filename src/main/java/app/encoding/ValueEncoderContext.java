package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import java.io.IOException;

import app.descriptors.FieldDescriptor;
import app.descriptors.ValueSink;

/**
 * Accepts exactly one value per instance; a second add of any type throws EncodingException.
 */
public class ValueEncoderContext implements ValueSink {
  public final b_2 writer;
  public boolean done = false;
  public FieldDescriptor field;
  public boolean repeated = false;

  public ValueEncoderContext(b_2 ctx) {
    this.writer = ctx;
  }

  @Override
  public ValueSink add(String value) throws IOException {
    if (done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    // The flag is set before writing, so a write that throws still counts as the single value.
    done = true;
    writer.g(field, value, repeated);
    return this;
  }

  @Override
  public ValueSink add(boolean value) throws IOException {
    if (done) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    done = true;
    // The boolean is passed as the int 1 or 0.
    writer.c(field, value ? 1 : 0, repeated);
    return this;
  }
}
