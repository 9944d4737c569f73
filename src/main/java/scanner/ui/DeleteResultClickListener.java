package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.CreateResultBindingBase;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

/**
 * On click, asks the view model to share the created result, passing the activity. Does nothing
 * while viewModel is null.
 */
public final class DeleteResultClickListener implements View.OnClickListener {
    public final CreateResultBindingBase binding;
    public final CreateOrScanResultActivity activity;

    @Override
    public final void onClick(View view) {
        CreateResultBindingBase this_run = binding;
        CreateOrScanResultActivity this$0 = activity;
        int i = CreateOrScanResultActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CreateOrScanViewModel viewModel = this_run.viewModel;
        if (viewModel != null) {
            viewModel.shareCreateResult(this$0);
        }
    }

    public DeleteResultClickListener(CreateResultBindingBase binding, CreateOrScanResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
