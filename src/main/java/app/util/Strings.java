/*
 * Two small string helpers: one formats with the first count arguments of an array, and the other
 * appends four strings in order.
 */
package app.util;

import java.util.Arrays;

public final class Strings {

  public static String formatMessage(Object[] args, int count, String format, String message) {

    return String.format(format, Arrays.copyOf(args, count));
  }

  public static void appendAll(StringBuilder builder, String a, String b, String c, String d) {
    builder.append(a);
    builder.append(b);
    builder.append(c);
    builder.append(d);
  }
}
