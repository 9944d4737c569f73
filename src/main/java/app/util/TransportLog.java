/*
 * Holds arrays of attribute ids and a shared Provider instance, plus static helpers for array
 * membership, Android logging, a floor modulo, a non-negative check and a set hash. Every log
 * helper passes its tag through tag, so logInfo("Uploader", ...) logs under
 * TransportRuntime.Uploader.
 */
package app.util;

import android.util.Log;

import com.google.android.gms.internal.measurement.MeasurementFlags;
import com.obmeria.qr.R;

import java.util.Set;

import com.google.android.gms.common.internal.Objects;

import provider.Provider;

public class TransportLog implements Provider {

  public static final int[] IMPLEMENTATION_SCALE_ATTRS =
      new int[] {R.attr.implementationMode, R.attr.scaleType};

  public static final int[] ACTION_ATTRS = new int[] {
      android.R.attr.name,
      R.attr.action,
      R.attr.data,
      R.attr.dataPattern,
      R.attr.targetPackage
  };

  public static final int[] NAV_GRAPH_ATTRS = new int[] {R.attr.navGraph};

  public static final int[] GRAPH_ATTRS = new int[] {R.attr.graph};

  public static final TransportLog INSTANCE = new TransportLog();

  @Override
  public Object get() {
    return MeasurementFlags.DEFAULT.zza().c();
  }

  public static boolean containsInt(int[] array, int value) {
    for (int current : array) {
      if (current == value) return true;
    }
    return false;
  }

  /**
   * A null array counts as empty, and Objects.equal lets a null value match a null element; the
   * first match returns true.
   */
  public static boolean containsObject(Object[] array, Object value) {
    int length = array != null ? array.length : 0;
    for (int i = 0; i < length; i++) {
      if (!Objects.equal(array[i], value)) continue;
      return i >= 0;
    }
    return false;
  }

  public static void logDebug(String tag, String format, Object arg) {
    // String.format runs before Log.d is called, so a bad format string throws even when debug
    // output would be filtered.
    Log.d(tag(tag), String.format(format, arg));
  }

  public static void logDebugFormatted(String tag, String format, Object... args) {
    Log.d(tag(tag), String.format(format, args));
  }

  public static void logError(String tag, String message, Throwable throwable) {
    Log.e(tag(tag), message, throwable);
  }

  public static void logInfo(String tag, String message) {
    Log.i(tag(tag), message);
  }

  public static String tag(String tag) {
    return "TransportRuntime." + tag;
  }

  public static final int floorMod(int dividend, int divisor) {
    // Java % keeps the sign of the dividend, so adding divisor moves a negative remainder into
    // [0, divisor). For example, floorMod(-7, 3) takes -1 to 2. A zero divisor throws
    // ArithmeticException.
    int remainder = dividend % divisor;
    return remainder < 0 ? remainder + divisor : remainder;
  }

  public static int checkNonNegative(int value, String label) {
    if (value >= 0) {
      return value;
    }
    // The message is built only on failure: ("count", -3) gives "count cannot be negative but was:
    // -3", and the 40 extra chars of capacity cover the fixed text and the number.
    StringBuilder sb = new StringBuilder(label.length() + 40);
    sb.append(label);
    sb.append(" cannot be negative but was: ");
    sb.append(value);
    throw new IllegalArgumentException(sb.toString());
  }

  /**
   * Sums the element hashes with null counted as 0, and int overflow wraps silently. The sum does
   * not depend on iteration order, which is the same rule as Set.hashCode.
   */
  public static int computeSetHash(Set<?> identifiers) {
    int hash = 0;
    for (Object id : identifiers) {
      int idHash = id != null ? id.hashCode() : 0;
      hash += idHash;
    }
    return hash;
  }
}
