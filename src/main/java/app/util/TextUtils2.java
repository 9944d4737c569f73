/*
 * Small text helpers that build strings from a capture request key, a number, a text field and a
 * map copy.
 */
package app.util;

import android.hardware.camera2.CaptureRequest;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TextUtils2 {

  /**
   * Returns the builder's whole contents, not just the key name, and leaves the name appended to
   * sb.
   */
  public static String appendKeyName(CaptureRequest.Key key, StringBuilder sb) {
    sb.append(key.getName());
    return sb.toString();
  }

  public static String concat(String prefix, int number, String suffix) {
    return prefix + number + suffix;
  }

  /**
   * Appends the trimmed field text and the separator to builder, copies all of builder into
   * new_status, and returns a fresh empty builder.
   */
  public static StringBuilder appendTrimmedText(
      TextInputEditText new_note, StringBuilder builder, char separator, StringBuilder new_status
  ) {
    String str = kotlin.text.StringsKt.trim(String.valueOf(new_note.getText())).toString();
    builder.append(str);
    builder.append(separator);
    new_status.append(builder.toString());
    return new StringBuilder();
  }

  public static Map unmodifiableCopy(HashMap map) {
    // The copy is taken first, so later changes to map do not show through the returned map.
    HashMap hashMap = new HashMap(map);
    return Collections.unmodifiableMap(hashMap);
  }
}
