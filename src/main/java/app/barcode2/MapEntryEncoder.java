/*
 * Writes a map entry as two fields of the given context, its key under
 * ProtobufValueWriter.keyField and then its value under valueField.
 */
package app.barcode2;

import java.io.IOException;
import java.util.Map;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

/** An {@link ObjectEncoder} for encoding {@link Map.Entry} instances, using predefined keys. */
public final class MapEntryEncoder implements ObjectEncoder {

  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public final void encode(Object o, Object output) throws IOException {
    // Non-entry input fails this cast with ClassCastException.
    Map.Entry entry = (Map.Entry) o;
    ObjectEncoderContext context = (ObjectEncoderContext) output;
    // Key and value are passed as they are; any nested encoding is left to the context.
    context.add(ProtobufValueWriter.keyField, entry.getKey());
    context.add(ProtobufValueWriter.valueField, entry.getValue());
  }
}
