/*
 * Abstract ViewDataBinding for a form made of five included bindings (ad, input content, contact
 * form, label group, toolbar), each kept in a public final field, plus one shared InputViewModel
 * set through an abstract setter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.InputViewModel;

public abstract class BaseCreateFormBinding extends ViewDataBinding {
    public final BaseAdUnifiedBinding adUnified;
    public final AbstractInputBinding inputContentBinding;
    public final AbstractEditContactBinding mecardBinding;
    public final BaseLabelGroupBinding labelGroupBinding;
    /**
     * Not final: CreateFormBinding's setLinkViewModel assigns it, and its executeBindings reads it
     * to pass the model on to the input children.
     */
    public InputViewModel linkViewModel;
    public final ToolbarBindingBase toolbar;

    public abstract void setLinkViewModel(InputViewModel viewModel);

    public BaseCreateFormBinding(Object component, View root, int localFieldCount,
            BaseAdUnifiedBinding ad, AbstractInputBinding content, AbstractEditContactBinding form,
            BaseLabelGroupBinding labelGroup, ToolbarBindingBase toolbar) {
        super(component, root, localFieldCount);
        this.adUnified = ad;
        this.inputContentBinding = content;
        this.mecardBinding = form;
        this.labelGroupBinding = labelGroup;
        this.toolbar = toolbar;
    }
}
