/*
 * Copies a history entry's content through the binding's view model when clicked.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.BaseCreateOrScanBinding;

import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

import entity.HistoryEntry;

public final class CopyTextClickListener implements View.OnClickListener {
    public final BaseCreateOrScanBinding binding;
    public final HistoryEntry item;

    @Override
    public final void onClick(View view) {
        // Fails fast if the captured binding is null.
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        CreateOrScanViewModel viewModel = binding.viewModel;
        // With no view model bound, the click does nothing.
        if (viewModel != null) {
            viewModel.copyScanResult(item.content);
        }
    }

    public CopyTextClickListener(BaseCreateOrScanBinding binding, HistoryEntry item) {
        this.binding = binding;
        this.item = item;
    }
}
