package b7;

import com.google.android.datatransport.Transformer;

/** Payload transformers for datatransport. */
public final class PayloadTransformers {
  /** Sends encoded log bytes as they are. */
  public static final Transformer<byte[], byte[]> IDENTITY = bytes -> bytes;

  private PayloadTransformers() {}
}
