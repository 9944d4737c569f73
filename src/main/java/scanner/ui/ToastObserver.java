/*
 * Shows a toast for each status code sent by the result screen's view model, reusing one cached
 * Toast across updates. Codes 0 to 4 map to save success, save failure, open URL failure, copy
 * success and file permission failure. Any other value, including null, shows nothing.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.util.ToastCache;

import com.obmeria.qr.R;
import com.obmeria.qr.activity.CreateOrScanResultActivity;

public final class ToastObserver implements Observer {
    public final CreateOrScanResultActivity activity;

    @Override
    public final void onChanged(Object value) {
        Toast toast;
        CreateOrScanResultActivity activity = this.activity;
        Integer statusCode = (Integer) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each branch differs only in the string resource: for example, status 3 picks
        // tip_copy_success.
        if (statusCode != null && statusCode.intValue() == 0) {
            int textRes = R.string.tip_save_qr_success;
            Toast cachedToast = ToastCache.toast;
            // Reusing the cached toast replaces its text, so a new message takes over the shown
            // toast instead of queueing another.
            if (cachedToast != null) {
                cachedToast.setText(activity.getResources().getText(textRes));
                toast = ToastCache.toast;
            } else {
                // The first toast is built with the application as its context, so the cached toast
                // keeps no activity.
                ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(textRes), Toast.LENGTH_SHORT);
                toast = ToastCache.toast;
            }
        } else if (statusCode != null && statusCode.intValue() == 1) {
            int textRes = R.string.tip_save_qr_failed;
            Toast cachedToast = ToastCache.toast;
            if (cachedToast != null) {
                cachedToast.setText(activity.getResources().getText(textRes));
                toast = ToastCache.toast;
            } else {
                // Built from the application context and cached just like the first branch.
                ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(textRes), Toast.LENGTH_SHORT);
                toast = ToastCache.toast;
            }
        } else if (statusCode != null && statusCode.intValue() == 2) {
            int textRes = R.string.tip_open_url_failed;
            Toast cachedToast = ToastCache.toast;
            if (cachedToast != null) {
                cachedToast.setText(activity.getResources().getText(textRes));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(textRes), Toast.LENGTH_SHORT);
                toast = ToastCache.toast;
            }
        } else if (statusCode != null && statusCode.intValue() == 3) {
            int textRes = R.string.tip_copy_success;
            Toast cachedToast = ToastCache.toast;
            if (cachedToast != null) {
                cachedToast.setText(activity.getResources().getText(textRes));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(textRes), Toast.LENGTH_SHORT);
                toast = ToastCache.toast;
            }
        } else if (statusCode != null && statusCode.intValue() == 4) {
            int textRes = R.string.tip_gain_file_permission_failed;
            Toast cachedToast = ToastCache.toast;
            if (cachedToast != null) {
                cachedToast.setText(activity.getResources().getText(textRes));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(textRes), Toast.LENGTH_SHORT);
                toast = ToastCache.toast;
            }
        } else {
            // Unknown codes and null return before any toast is touched.
            return;
        }
        // Every branch above assigns toast from ToastCache, so this check only fails if the cache
        // is left null.
        Intrinsics.checkNotNull(toast);
        toast.show();
    }

    public ToastObserver(CreateOrScanResultActivity createOrScanResultActivity) {
        this.activity = createOrScanResultActivity;
    }
}
