package app.config;

import app.descriptors.ObjectEncoder;

/** Something that encoders are registered with, by the class they encode. */
public interface EncoderConfig {
  EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder);
}
