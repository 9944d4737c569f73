package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.BaseCreateOrScanBinding;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.base.QRApplication;
import com.obmeria.qr.utils.ShareUtil;

import entity.HistoryEntry;

public final class ShareTextClickListener implements View.OnClickListener {
    public final BaseCreateOrScanBinding binding;
    public final HistoryEntry item;

    @Override
    public final void onClick(View view) {
        BaseCreateOrScanBinding this_run = binding;
        HistoryEntry it = item;
        int i = CreateOrScanResultActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        // viewModel is only checked for null here. Sharing goes through ShareUtil with the
        // application context, not an activity.
        if (this_run.viewModel != null) {
            String value = it.content;
            Intrinsics.checkNotNullParameter(value, "value");
            ShareUtil shareUtil = ShareUtil.INSTANCE;
            ShareUtil.shareText(QRApplication.getAppContext(), value);
        }
    }

    public ShareTextClickListener(BaseCreateOrScanBinding binding, HistoryEntry item) {
        this.binding = binding;
        this.item = item;
    }
}
