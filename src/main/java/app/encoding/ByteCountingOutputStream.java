/*
 * Output stream that discards all data written to it and only counts the bytes, which gives the
 * size of an encoding without storing it.
 */
package app.encoding;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
  public long byteCount = 0L;

  @Override
  public void write(int oneByte) {
    this.byteCount += 1L;
  }

  @Override
  public void write(byte[] b) {
    this.byteCount += b.length;
  }

  @Override
  public void write(byte[] b, int off, int len) {
    // The last test catches int overflow: off 10 with len Integer.MAX_VALUE sums to a negative
    // number, which would otherwise pass the upper-bound check.
    if (off >= 0 && off <= b.length && len >= 0 && off + len <= b.length && off + len >= 0) {
      this.byteCount += len;
    } else {
      throw new IndexOutOfBoundsException();
    }
  }
}
