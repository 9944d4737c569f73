package b7;

import com.google.android.datatransport.Transformer;

/** Payload transformers for datatransport. */
public final class a_2 {
  /** Sends encoded log bytes as they are. */
  public static final Transformer<byte[], byte[]> x = bytes -> bytes;

  private a_2() {}
}
