package mlkit.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/** Common utilities. */
public class CommonUtils {

  public static final w6.h_2 LOG = new w6.h_2("CommonUtils", "");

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
      // 6 is Log.ERROR. When LOG.b is set, it is prefixed to the message.
      if (LOG.a(6)) {
        String prefix = LOG.b;
        Log.e("CommonUtils", prefix != null ? prefix.concat(message) : message);
      }
      appVersionCode = "";
    }
    return appVersionCode;
  }
}
