/*
 * Static argument, state, null and index checks that throw IllegalArgumentException,
 * IllegalStateException, NullPointerException or IndexOutOfBoundsException with formatted
 * messages. As a FeatureManager.Callback, onCompleted installs a process-wide uncaught-exception
 * handler once. When the CrashShield feature is on, it also uploads stored instrument reports as
 * one batched Graph request before enabling CrashShieldHandler. checkPositionIndexes builds its
 * message through badPositionIndex. closeWithSuppressed closes a resource without losing an error
 * that is already pending.
 */
package app.util;

import analysis.ExceptionAnalysis;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.common.base.Strings;
import com.google.android.gms.internal.measurement.MeasurementFlags;

import crash.UncaughtHandler;

import instrument.ReportCallback;
import instrument.ReportFileFilter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import objectfactory.ObjectFactory;
import objectfactory.ModuleBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import provider.Provider;

/**
 * The three shared instances are used as callbacks: onCompleted answers a FeatureManager check,
 * while get and create serve Provider and ObjectFactory.
 */
public class Preconditions implements ObjectFactory, Provider, FeatureManager.Callback {

  public static final Preconditions CRASH_SHIELD_LISTENER = new Preconditions();
  public static final Preconditions THREAD_CHECK_LISTENER = new Preconditions();
  public static final Preconditions ERROR_LISTENER = new Preconditions();

  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      UncaughtHandler.Companion sClassManager = UncaughtHandler.Companion;
      // Locking the companion serialises concurrent callbacks, so two of them cannot both see a
      // null instance and both install a handler.
      synchronized (sClassManager) {

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
          sClassManager.sendPendingReports();
        }

        // A second enable finds instance already set and only logs a warning.
        if (UncaughtHandler.instance != null) {
          Log.w(UncaughtHandler.TAG, "Already enabled!");
        } else {

          // The current default handler is read before it is replaced and is handed to the new
          // UncaughtHandler.
          Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
          UncaughtHandler.instance = new UncaughtHandler(currentHandler, null);
          Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler.instance);
        }
      }

      if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
        ExceptionAnalysis.enabled = true;
        if (FacebookSdk.getAutoLogAppEventsEnabled() && !Utility.isDataProcessingRestricted()) {

          File instrumentReportDir = InstrumentUtility.getInstrumentReportDir();

          File[] instrumentReports;
          // listFiles returns null when the directory is missing or unreadable; that case and a
          // null directory both become an empty array, so the loop below does nothing.
          if (instrumentReportDir == null
              || (instrumentReports = instrumentReportDir.listFiles(ReportFileFilter.INSTANCE)) == null) {
            instrumentReports = new File[0];
          }

          ArrayList<GraphRequest> requests = new ArrayList<>();
          for (File report : instrumentReports) {
            // Reports that load as invalid are skipped.
            InstrumentData data = InstrumentData.Builder.load(report);

            if (data.isValid()) {
              JSONObject jsonReport = new JSONObject();
              try {
                // A JSONException from these steps is caught below, which leaves only this report
                // out of the batch.
                jsonReport.put("crash_shield", data.toString());

                // Each valid report becomes one POST to the app's instruments path, so app id 123
                // gives 123/instruments, with the report text under crash_shield.
                String format =
                    String.format("%s/instruments", FacebookSdk.getApplicationId());
                GraphRequest request =
                    GraphRequest.Companion.newPostRequest(null, format, jsonReport,
                        new ReportCallback(data));

                requests.add(request);
              } catch (JSONException ignored) {
              }
            }
          }

          // Nothing is sent when no report was valid; otherwise all requests go out together in
          // one asynchronous batch.
          if (!requests.isEmpty()) {
            GraphRequestBatch postRequest = new GraphRequestBatch(requests);
            GraphRequest.Companion.executeBatchAsync(postRequest);
          }
        }
        // CrashShieldHandler is enabled whenever the feature is on, even when the upload was
        // skipped because auto logging is off or data processing is restricted.
        CrashShieldHandler.enable();
      }

      FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
    }
  }

  @Override
  public Object get() {
    return MeasurementFlags.DEFAULT.zza().i();
  }

  @Override
  public Object create() {
    // Each call returns a new, empty TreeSet with natural ordering, so no two callers share a set.
    return new TreeSet<>();
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * String.valueOf lets any object serve as the message, and a null message becomes the text
   * "null".
   */
  public static void checkArgumentWithMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  public static void checkState(boolean expression, String errorMessage) {
    if (!expression) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /**
   * Returns reference unchanged so the check can wrap an assignment; errorMessage is turned into
   * text only when the check fails.
   */
  public static Object checkNotNull(Object reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  /**
   * Zero passes; only a negative value throws, and it throws without a message.
   */
  public static int checkNonNegative(int value) {
    if (value < 0) {
      throw new IllegalArgumentException();
    }
    return value;
  }

  public static int checkNonNegativeWithMessage(int value, String errorMessage) {
    if (value < 0) {
      throw new IllegalArgumentException(errorMessage);
    }
    return value;
  }

  /**
   * Both bounds are inclusive: checkInRange(11, 0, 10, "size") throws "size is out of range of [0,
   * 10] (too high)". Locale.US keeps the digits ASCII whatever the device locale.
   */
  public static int checkInRange(int value, int lower, int upper, String name) {
    if (value < lower) {
      throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", name,
          Integer.valueOf(lower), Integer.valueOf(upper)));
    }
    if (value > upper) {
      throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", name,
          Integer.valueOf(lower), Integer.valueOf(upper)));
    }
    return value;
  }

  /**
   * Accepts 0 <= index < size and returns index. A negative size is reported only when index itself
   * is not negative.
   */
  public static int checkElementIndex(int index, int size, String desc) {
    String format;
    if (index < 0 || index >= size) {
      if (index < 0) {
        format = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
      } else {
        if (size < 0) {
          throw new IllegalArgumentException("negative size: " + size);
        }
        // For example, index 5 with size 5 gives "index (5) must be less than size (5)".
        format = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
      }
      throw new IndexOutOfBoundsException(format);
    }
    return index;
  }

  /**
   * Accepts 0 <= start <= end <= size and names the first bound that fails. For example, (2, 1, 5)
   * gives "end index (1) must not be less than start index (2)".
   */
  public static void checkPositionIndexes(int start, int end, int size) {
    String badPositionIndex;
    if (start < 0 || end < start || end > size) {
      // start is judged first, so (-1, 9, 5) names the start index even though end is also out of
      // range.
      if (start < 0 || start > size) {
        badPositionIndex = badPositionIndex(start, size, "start index");
      } else if (end < 0 || end > size) {
        badPositionIndex = badPositionIndex(end, size, "end index");
      } else {
        badPositionIndex = Strings.lenientFormat("end index (%s) must not be less than start index (%s)",
            Integer.valueOf(end), Integer.valueOf(start));
      }
      throw new IndexOutOfBoundsException(badPositionIndex);
    }
  }

  /**
   * Builds the message for a position outside [0, size], and throws if the size is negative.
   */
  public static String badPositionIndex(int index, int size, String desc) {
    if (index < 0) {
      return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
    }
    if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    }
    // For example, (7, 5, "end index") gives "end index (7) must not be greater than size (5)".
    return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
  }

  /**
   * With no pending cause, a close failure propagates. Otherwise it is attached to cause as
   * suppressed so the original error is not hidden.
   */
  public static final void closeWithSuppressed(Closeable closeable, Throwable cause) throws IOException {
    if (closeable == null) {
      return;
    }
    if (cause == null) {
      closeable.close();
      return;
    }
    try {
      // Any Throwable from close, an Error included, is attached to cause and not rethrown, so the
      // caller still has to throw cause itself.
      closeable.close();
    } catch (Throwable closeException) {
      kotlin.ExceptionsKt.addSuppressed(cause, closeException);
    }
  }

  /**
   * Maps 0, 1 and 2 to 1, 2 and 3; every other input, negatives included, gives 0.
   */
  public static int toCode(int i) {
    if (i == 0) {
      return 1;
    }
    if (i == 1) {
      return 2;
    }
    if (i != 2) {
      return 0;
    }
    return 3;
  }

  /**
   * Works like toCode but also maps 3 to 4; anything outside 0 to 3 gives 0.
   */
  public static int toCodeExtended(int i) {
    if (i == 0) {
      return 1;
    }
    if (i == 1) {
      return 2;
    }
    if (i == 2) {
      return 3;
    }
    if (i != 3) {
      return 0;
    }
    return 4;
  }

  public Preconditions() {}

  public Preconditions(ModuleBuilder moduleBuilder) {
  }
}
