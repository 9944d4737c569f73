/*
 * Encodes a map entry as a small message. Through the object encoder context, it writes the key
 * under ProtobufValueWriter's key field and the value under its value field.
 */
package app.encoding;

import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import app.barcode2.ProtobufValueWriter;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
  public static final MapEntryEncoder instance = new MapEntryEncoder();

  @Override
  public final void encode(Object obj, Object context)
      throws IOException {
    Map.Entry entry = (Map.Entry) obj;
    ObjectEncoderContext ctx = (ObjectEncoderContext) context;
    ctx.add(ProtobufValueWriter.keyField, entry.getKey());
    ctx.add(ProtobufValueWriter.valueField, entry.getValue());
  }
}
