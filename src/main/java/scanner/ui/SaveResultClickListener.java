/*
 * Asks the binding's view model to save the created result, passing the activity, when clicked.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.binding.CreateResultBindingBase;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

public final class SaveResultClickListener implements View.OnClickListener {
    public final CreateResultBindingBase binding;
    public final CreateOrScanResultActivity activity;

    @Override
    public final void onClick(View view) {
        // Both captured values must be non-null.
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CreateOrScanViewModel viewModel = binding.viewModel;
        // Without a view model, the click is ignored.
        if (viewModel != null) {
            viewModel.saveCreateResult(activity);
        }
    }

    public SaveResultClickListener(CreateResultBindingBase binding, CreateOrScanResultActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
