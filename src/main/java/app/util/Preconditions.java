package app.util;

import analysis.ResultHolder;

import android.util.Log;

import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;
import com.google.android.gms.internal.measurement.m_2;

import crash.UncaughtHandler;

import crashreport.CrashReporter;

import errors.Suppression;

import format.MessageFormatter;

import instrument.ReportCallback;
import instrument.ReportFileFilter;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeSet;

import objectfactory.Lifecycle2;
import objectfactory.ModuleBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import privacy.DataRestrictions;

import provider.Provider;
import provider.ProviderConfig;
import provider.ProviderRegistry;

import sdk.ApiRequest;
import sdk.AppContext;
import sdk.RequestBatch;
import sdk.SdkSettings;

import storage.ThreadUtil;

/**
 * The three shared instances are used as callbacks: onCompleted answers a FeatureManager check,
 * while get and create serve Provider and Lifecycle2.
 */
public class Preconditions implements Lifecycle2, Provider, FeatureManager.Callback {

  public static final Preconditions CRASH_SHIELD_LISTENER = new Preconditions();
  public static final Preconditions THREAD_CHECK_LISTENER = new Preconditions();
  public static final Preconditions ERROR_LISTENER = new Preconditions();

  @Override
  public void onCompleted(boolean enabled) {
    if (enabled) {
      UncaughtHandler.Companion sClassManager = UncaughtHandler.Companion;
      // Locking on the companion stops two concurrent callbacks from both installing a handler.
      synchronized (sClassManager) {

        HashSet<LoggingBehavior> loggingBehaviors = AppContext.loggingBehaviors;
        if (SdkSettings.isAutoLogEnabled()) {
          sClassManager.sendPendingReports();
        }

        // A second call only logs a warning, so the default handler is never replaced twice.
        if (UncaughtHandler.instance != null) {
          String tag = UncaughtHandler.TAG;
          Log.w(UncaughtHandler.TAG, "Already enabled!");
        } else {

          // The current handler is read before it is replaced, because afterwards only the new one
          // can be read back.
          Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
          UncaughtHandler.instance = new UncaughtHandler(currentHandler, null);
          Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler.instance);
        }
      }

      // Once CrashShield is on, both enabled flags are set even when no reports are sent.
      if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
        ResultHolder.enabled = true;
        // Reports are uploaded only when auto logging is on and data is not restricted.
        if (SdkSettings.isAutoLogEnabled() && !DataRestrictions.isRestricted()) {

          File instrumentReportDir = ThreadUtil.reportDirectory();

          File[] instrumentReports;
          // A missing directory and a listFiles result of null both become an empty array.
          if (instrumentReportDir == null
              || (instrumentReports = instrumentReportDir.listFiles(ReportFileFilter.INSTANCE)) == null) {
            instrumentReports = new File[0];
          }

          ArrayList<ApiRequest> requests = new ArrayList<>();
          for (File report : instrumentReports) {
            InstrumentData data = InstrumentData.Builder.load(report);

            if (data.isValid()) {
              JSONObject jsonReport = new JSONObject();
              try {
                // A report that fails to serialize is dropped, and the rest of the batch is still
                // sent.
                jsonReport.put("crash_shield", data.toString());

                // Each request posts to the app id followed by /instruments.
                String format =
                    String.format("%s/instruments", AppContext.appId());
                ApiRequest request =
                    ApiRequest.Companion.newPostRequest(null, format, jsonReport,
                        new ReportCallback(data));

                requests.add(request);
              } catch (JSONException ignored) {
              }
            }
          }

          // An empty batch is never sent.
          if (!requests.isEmpty()) {
            RequestBatch postRequest = new RequestBatch(requests);
            ApiRequest.Companion.executeBatchAsync(postRequest);
          }
        }
        CrashReporter.enabled = true;
      }

      FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
    }
  }

  @Override
  public Object get() {
    ProviderConfig config = ProviderRegistry.config;
    m_2 defaultInstance = m_2.w;
    return defaultInstance.zza().i();
  }

  /**
   * Returns a new empty TreeSet on every call, so callers never share one. Its elements must be
   * mutually comparable.
   */
  @Override
  public Object create() {
    return new TreeSet<>();
  }

  public static void checkArgument(boolean z_bl) {
    if (!z_bl) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkArgumentWithMessage(boolean z_bl, Object obj) {
    if (!z_bl) {
      throw new IllegalArgumentException(String.valueOf(obj));
    }
  }

  public static void checkState(boolean z_bl, String str) {
    if (!z_bl) {
      throw new IllegalStateException(str);
    }
  }

  /**
   * A null message becomes the text "null".
   */
  public static Object checkNotNull(Object obj, Object obj2) {
    if (obj == null) {
      throw new NullPointerException(String.valueOf(obj2));
    }
    return obj;
  }

  public static int checkNonNegative(int i) {
    if (i < 0) {
      throw new IllegalArgumentException();
    }
    return i;
  }

  public static int checkNonNegativeWithMessage(int i, String str) {
    if (i < 0) {
      throw new IllegalArgumentException(str);
    }
    return i;
  }

  /**
   * Both bounds are inclusive. For example, (11, 0, 10, "x") throws "x is out of range of [0, 10]
   * (too high)". Locale.US keeps the digits ASCII.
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
   * Accepts 0 <= i < i2 and returns i. A negative size is reported only when i itself is not
   * negative.
   */
  public static int checkElementIndex(int i, int i2, String str) {
    String format;
    if (i < 0 || i >= i2) {
      if (i < 0) {
        format = MessageFormatter.format("%s (%s) must not be negative", "index", i);
      } else {
        if (i2 < 0) {
          throw new IllegalArgumentException("negative size: " + i2);
        }
        format = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", i, i2);
      }
      throw new IndexOutOfBoundsException(format);
    }
    return i;
  }

  /**
   * Accepts 0 <= i <= i2 <= i3 and names the first bound that fails. For example, (2, 1, 5) gives
   * "end index (1) must not be less than start index (2)".
   */
  public static void checkPositionIndexes(int i, int i2, int i3) {
    String badPositionIndex;
    if (i < 0 || i2 < i || i2 > i3) {
      if (i < 0 || i > i3) {
        badPositionIndex = badPositionIndex(i, i3, "start index");
      } else if (i2 < 0 || i2 > i3) {
        badPositionIndex = badPositionIndex(i2, i3, "end index");
      } else {
        badPositionIndex = MessageFormatter.format("end index (%s) must not be less than start index (%s)",
            Integer.valueOf(i2), Integer.valueOf(i));
      }
      throw new IndexOutOfBoundsException(badPositionIndex);
    }
  }

  /**
   * Builds the message for a position outside [0, i2], and throws if the size is negative.
   */
  public static String badPositionIndex(int i, int i2, String str) {
    if (i < 0) {
      return MessageFormatter.format("%s (%s) must not be negative", str, i);
    }
    if (i2 < 0) {
      throw new IllegalArgumentException("negative size: " + i2);
    }
    return MessageFormatter.format("%s (%s) must not be greater than size (%s)", str, i, i2);
  }

  /**
   * With no pending th, a close failure propagates. Otherwise it is attached to th as suppressed
   * so the original error is not hidden.
   */
  public static final void closeWithSuppressed(Closeable closeable, Throwable th) throws IOException {
    if (closeable == null) {
      return;
    }
    if (th == null) {
      closeable.close();
      return;
    }
    try {
      closeable.close();
    } catch (Throwable th2) {
      Suppression.addSuppressed(th, th2);
    }
  }

  /**
   * Maps 0, 1 and 2 to 1, 2 and 3; any other value maps to 0.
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
   * Same mapping as toCode, and 3 also maps to 4.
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
