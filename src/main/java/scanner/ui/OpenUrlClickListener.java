/*
 * Opens a history entry's content as a web link, or reports through the view model that it cannot
 * be opened.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.BaseCreateOrScanBinding;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

import entity.HistoryEntry;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final BaseCreateOrScanBinding binding;
    public final CreateOrScanResultActivity activity;
    public final HistoryEntry item;

    @Override
    public final void onClick(View view) {
        // Both captured values are checked for null before use.
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CreateOrScanViewModel viewModel = binding.viewModel;
        // Nothing happens when the binding has no view model.
        if (viewModel != null) {
            String content = item.content;
            Intrinsics.checkNotNullParameter(content, "value");
            if (!StringsKt.startsWith(content, "http://", false) && !StringsKt.startsWith(content, "https://", false)) {
                viewModel.getStatusCode().setValue(2);
            } else {
                Uri uri = Uri.parse(content);
                // A chooser with an empty title lets the user pick which app handles the VIEW
                // intent.
                Intent intent = Intent.createChooser(new Intent("android.intent.action.VIEW", uri), "");
                // The chooser is started as a new task that clears its task and stays out of the
                // recents list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        }
    }

    public OpenUrlClickListener(BaseCreateOrScanBinding binding, CreateOrScanResultActivity activity, HistoryEntry item) {
        this.binding = binding;
        this.activity = activity;
        this.item = item;
    }
}
