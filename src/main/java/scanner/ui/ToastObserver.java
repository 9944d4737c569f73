package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.util.ToastCache;

import com.obmeria.qr.R;
import com.obmeria.qr.activity.CreateOrScanResultActivity;

/**
 * Maps status codes to tips: 0 save succeeded, 1 save failed, 2 URL not opened, 3 copied, 4 file
 * permission denied. Null or any other value shows nothing.
 */
public final class ToastObserver implements Observer {
    public final CreateOrScanResultActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Toast toast;
        CreateOrScanResultActivity this$0 = this.activity;
        Integer it = (Integer) obj;
        int i = CreateOrScanResultActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it != null && it.intValue() == 0) {
            int i2 = R.string.tip_save_qr_success;
            // ToastCache.toast is shared. An existing toast has its text replaced and is shown
            // again, so quick updates replace one another instead of stacking.
            Toast toast2 = ToastCache.toast;
            if (toast2 != null) {
                toast2.setText(this$0.getResources().getText(i2));
                toast = ToastCache.toast;
            } else {
                // 0 is Toast.LENGTH_SHORT. The first toast is built with the application as its
                // context, so the cached toast keeps no activity.
                ToastCache.toast = Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getText(i2), 0);
                toast = ToastCache.toast;
            }
        } else if (it != null && it.intValue() == 1) {
            int i3 = R.string.tip_save_qr_failed;
            Toast toast3 = ToastCache.toast;
            if (toast3 != null) {
                toast3.setText(this$0.getResources().getText(i3));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getText(i3), 0);
                toast = ToastCache.toast;
            }
        } else if (it != null && it.intValue() == 2) {
            int i4 = R.string.tip_open_url_failed;
            Toast toast4 = ToastCache.toast;
            if (toast4 != null) {
                toast4.setText(this$0.getResources().getText(i4));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getText(i4), 0);
                toast = ToastCache.toast;
            }
        } else if (it != null && it.intValue() == 3) {
            int i5 = R.string.tip_copy_success;
            Toast toast5 = ToastCache.toast;
            if (toast5 != null) {
                toast5.setText(this$0.getResources().getText(i5));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getText(i5), 0);
                toast = ToastCache.toast;
            }
        } else if (it != null && it.intValue() == 4) {
            int i6 = R.string.tip_gain_file_permission_failed;
            Toast toast6 = ToastCache.toast;
            if (toast6 != null) {
                toast6.setText(this$0.getResources().getText(i6));
                toast = ToastCache.toast;
            } else {
                ToastCache.toast = Toast.makeText(this$0.getApplicationContext(), this$0.getResources().getText(i6), 0);
                toast = ToastCache.toast;
            }
        } else {
            return;
        }
        Intrinsics.checkNotNull(toast);
        toast.show();
    }

    public ToastObserver(CreateOrScanResultActivity createOrScanResultActivity) {
        this.activity = createOrScanResultActivity;
    }
}
