/*
 * Serialises objects to JSON on a Writer. writeObject picks a JSON form by runtime type and
 * recurses into collections and maps. Any other object is written as braces, and its ObjectEncoder
 * fills them by calling back into the add methods, which write one named field each. finish must
 * be called to flush the buffered output.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

/** Writes an object and its fields as JSON, each object through the encoder registered for its class. */
public final class JsonObjectWriter implements ObjectEncoderContext {
  public final Writer writer;
  public final JsonWriter json;
  public final Map<Class<?>, ObjectEncoder> objectEncoders;
  public final Map<Class<?>, Object> valueEncoders;
  public final ObjectEncoder fallbackEncoder;
  public final boolean ignoreNullValues;

  public JsonObjectWriter(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, Object> valueEncoders,
      ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
    this.writer = writer;
    // The JsonWriter buffers onto the same writer, so nothing is guaranteed to reach it until
    // finish flushes.
    this.json = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

  /** Writes one value; objects go through their encoder inside braces. */
  public JsonObjectWriter writeObject(Object value, boolean inline) throws IOException {
    // The order of these checks decides the form. Strings, numbers, booleans, enums and byte
    // arrays become scalars, and collections and maps are tested before the encoder lookup.
    if (value == null) {
      json.nullValue();
    } else if (value instanceof CharSequence) {
      json.value(value.toString());
    } else if (value instanceof Number) {
      json.value((Number) value);
    } else if (value instanceof Boolean) {
      json.value((Boolean) value);
    } else if (value instanceof Enum) {
      // Enums are written by name, e.g. a constant RED becomes "RED".
      json.value(((Enum) value).name());
    } else if (value instanceof byte[]) {
      // Bytes become a single Base64 string without line breaks, e.g. {1, 2, 3} is written as
      // "AQID".
      json.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
    } else if (value instanceof Collection) {
      json.beginArray();
      for (Object element : (Collection) value) {
        // Each element goes back through writeObject, so nested maps or encoded objects can appear
        // inside the array.
        writeObject(element, false);
      }
      json.endArray();
    } else if (value instanceof Map) {
      json.beginObject();
      for (Object entry : ((Map) value).entrySet()) {
        // Keys are turned into text with String.valueOf, so a key of 5 becomes "5" and a null key
        // becomes "null".
        json.name(String.valueOf(((Map.Entry) entry).getKey()));
        writeObject(((Map.Entry) entry).getValue(), false);
      }
      json.endObject();
    } else {
      // The lookup uses the exact runtime class; an encoder registered for a superclass is not
      // found, and the fallback is used instead.
      ObjectEncoder encoder = objectEncoders.get(value.getClass());
      // The braces are opened before encode runs, so the encoder's add calls land as fields of
      // this object.
      json.beginObject();
      (encoder != null ? encoder : fallbackEncoder).encode(value, this);
      json.endObject();
    }
    return this;
  }

  public void finish() throws IOException {
    // Only flushes; the writer is left open for the caller.
    json.flush();
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    // A null field is dropped entirely only when ignoreNullValues is set; otherwise it is written
    // as name: null.
    if (value == null && ignoreNullValues) {
      return this;
    }
    json.name(field.name);
    return writeObject(value, false);
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    // The primitive overloads write the value directly and are never skipped, because they cannot
    // be null.
    json.name(field.name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    json.name(field.name).value(value);
    return this;
  }

  @Override
  public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    json.name(field.name).value(value);
    return this;
  }
}
