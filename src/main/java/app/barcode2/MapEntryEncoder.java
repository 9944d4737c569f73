package app.barcode2;

import java.io.IOException;
import java.util.Map;

import app.descriptors.MessageEncoder;
import app.descriptors.MessageOutput;

/** An {@link MessageEncoder} for encoding {@link Map.Entry} instances, using predefined keys. */
public final class MapEntryEncoder implements MessageEncoder {

  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public final void encode(Object o, Object output) throws IOException {
    // Anything that is not a Map.Entry fails this cast. The key is written before the value under
    // fixed field descriptors.
    Map.Entry entry = (Map.Entry) o;
    MessageOutput i = (MessageOutput) output;
    i.add(ProtobufValueWriter.KEY, entry.getKey());
    i.add(ProtobufValueWriter.VALUE, entry.getValue());
  }
}
