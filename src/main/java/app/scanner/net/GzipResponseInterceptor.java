/*
 * Reverses the request-side transform on each response once the call has proceeded. The whole body
 * is buffered and gunzipped, then decoded from UTF-8 by a hand-written decoder that turns
 * malformed input into U+FFFD. The text is passed through FooTools.method02, logged at verbose
 * level and put back as the new body. Status, headers and the rest of the response are carried
 * over by the builder, and a response with no body is rebuilt as it was. The decoding loop picks
 * each sequence length from the lead byte's high bits and always advances by at least one byte, so
 * it ends on any input.
 */
package app.scanner.net;

import com.goodl.aes.FooTools;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class GzipResponseInterceptor implements Interceptor {

    public final Charset charset = Charset.forName("UTF-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        Response.Builder builder = originalResponse.newBuilder();
        ResponseBody body = originalResponse.body();

        if (body != null) {
            BufferedSource source = body.source();
            // Asks the source to buffer the entire body, so the buffer read below holds every byte
            // rather than only what had arrived so far.
            source.request(Long.MAX_VALUE);

            Buffer copiedBuffer = source.getBuffer();
            MediaType contentType = body.contentType();
            byte[] bytes;

            if (contentType != null) {
                contentType.charset(this.charset);
            }

            byte[] unCompress;
            bytes = copiedBuffer.readByteArray();

            // An empty body stays empty, because GZIPInputStream reads a header when it is
            // constructed and would fail on zero bytes.
            if (bytes.length == 0) {
                unCompress = new byte[0];
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ByteArrayInputStream in = new ByteArrayInputStream(bytes);
                GZIPInputStream gzip = new GZIPInputStream(in);
                byte[] buf = new byte[20480];
                // Reads up to 20480 bytes per pass until read returns -1 at the end of the gzip
                // data; corrupt data throws an IOException out of intercept.
                while (true) {
                    int count = gzip.read(buf);
                    if (count >= 0) {
                        out.write(buf, 0, count);
                    } else {
                        gzip.close();
                        unCompress = out.toByteArray();
                        break;
                    }
                }
            }

            int length = unCompress.length;
            if (length > unCompress.length || length < 0) {
                throw new ArrayIndexOutOfBoundsException(new StringBuilder("size=").append(unCompress.length)
                        .append(" beginIndex=").append(0).append(" endIndex=").append(length).toString());
            }

            // Decode the bytes as UTF-8, replacing each malformed sequence with U+FFFD
            char[] chars = new char[length];
            // Sizing chars by the byte count is enough because no sequence yields more chars than
            // it consumes bytes: four bytes give at most two chars.
            int index = 0;
            int charCount = 0;
            while (index < length) {
                byte first = unCompress[index];
                // A non-negative signed byte is ASCII (0x00 to 0x7F) and maps straight to a char.
                if (first >= 0) {
                    // Run of single-byte characters
                    chars[charCount++] = (char) first;
                    index++;
                    while (index < length && unCompress[index] >= 0) {
                        chars[charCount++] = (char) unCompress[index++];
                    }
                } else if (first >> 5 == -2) {
                    // Two-byte sequence
                    if (length <= index + 1) {
                        // An arithmetic shift of a signed 110xxxxx byte by five gives -2, which
                        // selects this branch; if no byte follows the lead, one U+FFFD is written
                        // for it.
                        chars[charCount++] = '\ufffd';
                        index += 1;
                    } else {
                        byte second = unCompress[index + 1];
                        if ((second & 0xc0) == 0x80) {
                            // XOR with 0xf80 cancels the sign extension and the marker bits of
                            // both bytes; for example, bytes C3 A9 give 0xE9 (é).
                            int codePoint = second ^ 0xf80 ^ first << 6;
                            // Results below 0x80 are overlong encodings of ASCII and become
                            // U+FFFD.
                            chars[charCount++] = codePoint < 0x80 ? '\ufffd' : (char) codePoint;
                            index += 2;
                        } else {
                            // When the lead is not followed by a 10xxxxxx continuation byte, only
                            // the lead is consumed, so the next byte is examined as a possible new
                            // lead.
                            chars[charCount++] = '\ufffd';
                            index += 1;
                        }
                    }
                } else if (first >> 4 == -2) {
                    // Three-byte sequence
                    if (length <= index + 2) {
                        // A 1110xxxx lead with fewer than three bytes left gives one U+FFFD, which
                        // replaces the lead and any continuation byte that follows it.
                        chars[charCount++] = '\ufffd';
                        if (length > index + 1 && (unCompress[index + 1] & 0xc0) == 0x80) {
                            index += 2;
                        } else {
                            index += 1;
                        }
                    } else {
                        byte second = unCompress[index + 1];
                        if ((second & 0xc0) == 0x80) {
                            byte third = unCompress[index + 2];
                            if ((third & 0xc0) != 0x80) {
                                chars[charCount++] = '\ufffd';
                                // The lead and the valid second byte are consumed together, and
                                // the bad third byte is read again as a new lead.
                                index += 2;
                            } else {
                                // The same cancelling XOR for three bytes: E2 82 AC gives 0x20AC.
                                int codePoint = third ^ 0xfffe1f80 ^ second << 6 ^ first << 12;
                                // Values below 0x800 are overlong, and 0xD800 to 0xDFFF are
                                // surrogates that UTF-8 may not encode; both become U+FFFD, but
                                // all three bytes are still consumed.
                                if (codePoint < 0x800 || (codePoint >= 0xd800 && codePoint <= 0xdfff)) {
                                    chars[charCount++] = '\ufffd';
                                } else {
                                    chars[charCount++] = (char) codePoint;
                                }
                                index += 3;
                            }
                        } else {
                            chars[charCount++] = '\ufffd';
                            index += 1;
                        }
                    }
                } else if (first >> 3 == -2) {
                    // Four-byte sequence, written as a surrogate pair
                    if (length <= index + 3) {
                        // A 11110xxx lead with fewer than four bytes left gives one U+FFFD and
                        // skips the lead plus up to two continuation bytes that are present.
                        chars[charCount++] = '\ufffd';
                        if (length > index + 1 && (unCompress[index + 1] & 0xc0) == 0x80) {
                            if (length > index + 2 && (unCompress[index + 2] & 0xc0) == 0x80) {
                                index += 3;
                            } else {
                                index += 2;
                            }
                        } else {
                            index += 1;
                        }
                    } else {
                        byte second = unCompress[index + 1];
                        if ((second & 0xc0) == 0x80) {
                            byte third = unCompress[index + 2];
                            if ((third & 0xc0) != 0x80) {
                                chars[charCount++] = '\ufffd';
                                index += 2;
                            } else {
                                byte fourth = unCompress[index + 3];
                                if ((fourth & 0xc0) != 0x80) {
                                    chars[charCount++] = '\ufffd';
                                    index += 3;
                                } else {
                                    // Four-byte form of the same XOR: F0 9F 98 80 gives 0x1F600.
                                    int codePoint = fourth ^ 0x381f80 ^ third << 6 ^ second << 12 ^ first << 18;
                                    // Anything below U+10000 (overlong), above U+10FFFF or in the
                                    // surrogate range becomes one U+FFFD, while all four bytes are
                                    // still consumed.
                                    if (codePoint > 0x10ffff || (codePoint >= 0xd800 && codePoint <= 0xdfff)
                                            || codePoint < 0x10000 || codePoint == 0xfffd) {
                                        chars[charCount++] = '\ufffd';
                                    } else {
                                        // Splits the value into a UTF-16 pair: 0x1F600 >>> 10 is
                                        // 0x7D, and adding 0xD7C0 gives 0xD83D; the low ten bits
                                        // 0x200 plus 0xDC00 give 0xDE00. Adding 0xD7C0 instead of
                                        // 0xD800 folds in the subtraction of 0x10000.
                                        chars[charCount++] = (char) ((codePoint >>> 10) + 0xd7c0);
                                        chars[charCount++] = (char) ((codePoint & 0x3ff) + 0xdc00);
                                    }
                                    index += 4;
                                }
                            }
                        } else {
                            chars[charCount++] = '\ufffd';
                            index += 1;
                        }
                    }
                } else {
                    // Any other lead byte, whether a stray 10xxxxxx continuation or a byte of 0xF8
                    // or above, is replaced one byte at a time.
                    chars[charCount++] = '\ufffd';
                    index++;
                }
            }

            // Only the first charCount chars were filled, so only those form the string given to
            // FooTools.method02.
            String decoded = FooTools.method02(new String(chars, 0, charCount));

            Logger.v(decoded);

            // The new body has no media type, and ResponseBody.create with a null type encodes the
            // string as UTF-8.
            builder.body(ResponseBody.create(null, decoded));
        }

        return builder.build();
    }
}
