/*
 * Base type for the create-or-scan screen binding, holding the included ad, create-result,
 * scan-result and toolbar bindings as public fields plus the view model, which a subclass sets
 * through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

public abstract class AbstractCreateOrScanBinding extends ViewDataBinding {

    /**
     * Written by setViewModel in CreateOrScanBinding and null until then; whatever it holds, null
     * included, is handed to both result bindings on the next pass.
     */
    public CreateOrScanViewModel viewModel;
    public final BaseAdUnifiedBinding adUnified;
    public final CreateResultBindingBase createResult;
    public final BaseCreateOrScanBinding scanResult;
    public final ToolbarBindingBase toolbar;

    public AbstractCreateOrScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseAdUnifiedBinding adUnified
        , CreateResultBindingBase createResult
        , BaseCreateOrScanBinding scanResult
        , androidx.core.widget.NestedScrollView scrollView
        , ToolbarBindingBase toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adUnified = adUnified;
        this.createResult = createResult;
        this.scanResult = scanResult;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(CreateOrScanViewModel viewModel);
}
