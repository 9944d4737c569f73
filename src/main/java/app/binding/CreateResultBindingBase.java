/*
 * Holds the three ImageViews of the create-result layout and the current view model; subclasses
 * implement setViewModel to store and apply the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

public abstract class CreateResultBindingBase extends ViewDataBinding {
    public final ImageView qrView;
    public final ImageView saveView;
    public final ImageView shareView;

    /**
     * Set through setViewModel and read by executeBindings; null until a model is assigned.
     */
    public CreateOrScanViewModel viewModel;

    public CreateResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView qrView
        , ImageView saveView
        , ImageView shareView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrView = qrView;
        this.saveView = saveView;
        this.shareView = shareView;
    }
    public abstract void setViewModel(CreateOrScanViewModel viewModel);
}
