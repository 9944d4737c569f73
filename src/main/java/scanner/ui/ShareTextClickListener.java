/*
 * Shares a history entry's content as plain text through ShareUtil when clicked.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.BaseCreateOrScanBinding;

import com.obmeria.qr.base.QRApplication;
import com.obmeria.qr.utils.ShareUtil;

import entity.HistoryEntry;

public final class ShareTextClickListener implements View.OnClickListener {
    public final BaseCreateOrScanBinding binding;
    public final HistoryEntry item;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        // The view model only gates the click: the share itself uses the application context, not
        // the view model.
        if (binding.viewModel != null) {
            String value = item.content;
            // Fails fast on null content instead of sharing nothing.
            Intrinsics.checkNotNullParameter(value, "value");
            ShareUtil.shareText(QRApplication.getAppContext(), value);
        }
    }

    public ShareTextClickListener(BaseCreateOrScanBinding binding, HistoryEntry item) {
        this.binding = binding;
        this.item = item;
    }
}
