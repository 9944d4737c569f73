/*
 * Closes the captured EncryptedScanReportActivity when the view is clicked.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.EncryptedScanReportActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final EncryptedScanReportActivity activity;

    @Override
    public final void onClick(View view) {
        EncryptedScanReportActivity activity = this.activity;
        // Fails fast if the captured activity is null, before calling finish.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishClickListener(EncryptedScanReportActivity encryptedScanReportActivity) {
        this.activity = encryptedScanReportActivity;
    }
}
