package app.util;

import android.util.Log;

import com.google.android.gms.internal.measurement.m_2;
import com.obmeria.qr.R;

import java.util.Set;

import objects.ObjectUtils;

import provider.Provider;
import provider.ProviderConfig;
import provider.ProviderRegistry;

/**
 * Holds attribute id arrays plus small static helpers for logging tags, lookup and argument
 * checks.
 */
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
    ProviderConfig config = ProviderRegistry.config;
    m_2 defaultInstance = m_2.w;
    return defaultInstance.zza().c();
  }

  public static boolean containsInt(int[] array, int value) {
    for (int current : array) {
      if (current == value) return true;
    }
    return false;
  }

  public static boolean containsObject(Object[] array, Object value) {
    // A null array counts as empty, so the result is false.
    int length = array != null ? array.length : 0;
    for (int i = 0; i < length; i++) {
      if (!ObjectUtils.equal(array[i], value)) continue;
      // i is never negative here, so the first match always returns true.
      return i >= 0;
    }
    return false;
  }

  public static void logDebug(String tag, String str, Object obj) {
    Log.d(tag(tag), String.format(str, obj));
  }

  public static void logDebugFormatted(String tag, String str, Object... objArr) {
    Log.d(tag(tag), String.format(str, objArr));
  }

  public static void logError(String tag, String str, Throwable th) {
    Log.e(tag(tag), str, th);
  }

  public static void logInfo(String tag, String str) {
    Log.i(tag(tag), str);
  }

  public static String tag(String tag) {
    return "TransportRuntime." + tag;
  }

  public static final int floorMod(int i, int i2) {
    // Java % keeps the sign of the dividend, so adding i2 moves a negative remainder into [0, i2).
    // For example, floorMod(-7, 3) takes -1 to 2. A zero i2 throws ArithmeticException.
    int i3 = i % i2;
    return i3 < 0 ? i3 + i2 : i3;
  }

  public static int checkNonNegative(int i, String label) {
    if (i >= 0) {
      return i;
    }
    // Reserves 40 chars: 29 for the fixed text and up to 11 for the number.
    StringBuilder sb = new StringBuilder(label.length() + 40);
    sb.append(label);
    sb.append(" cannot be negative but was: ");
    sb.append(i);
    throw new IllegalArgumentException(sb.toString());
  }

  public static int computeSetHash(Set<?> identifiers) {
    int hash = 0;
    for (Object id : identifiers) {
      // Adds the hash of each element, counting null as 0, as Set.hashCode does. The result does
      // not depend on order, and overflow wraps.
      int idHash = id != null ? id.hashCode() : 0;
      hash += idHash;
    }
    return hash;
  }
}
