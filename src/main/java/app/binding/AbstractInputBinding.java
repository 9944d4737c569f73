/*
 * Base type for the input form binding: it exposes two edit texts, their container and a title as
 * public fields, and leaves setViewModel to a subclass that maps the view model's visibility flags
 * onto those views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.InputViewModel;

public abstract class AbstractInputBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; in InputBinding every visibility then unboxes to false and its
     * view is hidden.
     */
    public InputViewModel viewModel;
    public final EditText firstInput;
    public final EditText secondInput;
    public final LinearLayout inputContainer;
    public final TextView inputTitle;

    public AbstractInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , android.widget.LinearLayout inputContainer
        , android.widget.TextView inputTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.inputContainer = inputContainer;
        this.inputTitle = inputTitle;
    }
    public abstract void setViewModel(InputViewModel viewModel);
}
