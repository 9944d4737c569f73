package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.activity.EncryptedScanReportActivity;

/**
 * Closes the EncryptedScanReportActivity it was built with when clicked.
 */
public final class FinishClickListener implements View.OnClickListener {
    public final EncryptedScanReportActivity activity;

    @Override
    public final void onClick(View view) {
        EncryptedScanReportActivity this$0 = this.activity;
        int defaultIndex = EncryptedScanReportActivity.SHOW_TYPE_UNENCRYPTED;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    public FinishClickListener(EncryptedScanReportActivity encryptedScanReportActivity) {
        this.activity = encryptedScanReportActivity;
    }
}
