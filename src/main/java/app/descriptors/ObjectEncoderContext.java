/*
 * Receives each field of an object being encoded. Each add overload takes one value type and
 * returns a context, so calls can be chained.
 */
package app.descriptors;

import java.io.IOException;

/** Receives the fields of an object being encoded. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;
}
