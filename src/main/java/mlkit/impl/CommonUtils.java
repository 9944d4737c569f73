package mlkit.impl;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.internal.GmsLogger;

/** Common utilities. */
public class CommonUtils {

  public static final GmsLogger LOG = new GmsLogger("CommonUtils", "");

  /**
   * Returns versionCode as a decimal string, or an empty string when the package lookup fails.
   */
  public static String getAppVersionCode(Context context) {
    String appVersionCode;

    try {
      // For the package name of the current app
      appVersionCode =
          String.valueOf(
              context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      String message = "Exception thrown when trying to get app version " + e;
      // Logged at Log.ERROR, with the logger's prefix.
      LOG.e("CommonUtils", message);
      appVersionCode = "";
    }
    return appVersionCode;
  }
}
