/*
 * Holds the dialog's content and OK TextViews and inflates the dialog layout into a new binding
 * with the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBindingBase extends ViewDataBinding {
    public final TextView contentView;
    public final TextView okButton;

    public DialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentView
        , TextView okButton
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.okButton = okButton;
    }

    public static final int defaultIndex = 0;

    public static DialogBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the root
        // view.
        return inflate(inflater, null, false);
    }

    public static DialogBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters and, when attachToRoot is true, receives the inflated
        // view.
        return ViewDataBinding.<DialogBindingBase>inflateInternal(inflater, com.obmeria.qr.R.layout.dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
