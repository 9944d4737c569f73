/*
 * Default object encoder that rejects every value by throwing EncodingException with the value's
 * canonical class name.
 */
package app.encoding;

import app.descriptors.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class FallbackEncoder implements ObjectEncoder {
  public static final FallbackEncoder instance = new FallbackEncoder();

  @Override
  public final void encode(Object obj, Object ctx) {
    throw new EncodingException(
        "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
  }
}
