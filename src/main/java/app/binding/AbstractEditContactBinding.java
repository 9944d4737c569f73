/*
 * Base type for the contact-edit form binding: it exposes the eight text inputs and their
 * enclosing scroll view as public fields and leaves setViewModel to a subclass, which uses the
 * view model to drive the scroll view's visibility.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import com.obmeria.qr.viewmodel.InputViewModel;

public abstract class AbstractEditContactBinding extends ViewDataBinding {

    /**
     * Stays null until setViewModel is called; EditContactBinding then treats the missing value as
     * false, so the scroll view is hidden.
     */
    public InputViewModel viewModel;
    public final TextInputEditText addressInput;
    public final TextInputEditText birthdayInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText firstNameInput;
    public final NestedScrollView scrollView;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText remarkInput;
    public final TextInputEditText telephoneInput;
    public final TextInputEditText urlInput;

    /**
     * The argument order differs from the field order, so a subclass must pass each view in this
     * exact position; scrollView sits between the first-name and last-name inputs.
     */
    public AbstractEditContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText addressInput
        , com.google.android.material.textfield.TextInputEditText birthdayInput
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputEditText firstNameInput
        , androidx.core.widget.NestedScrollView scrollView
        , com.google.android.material.textfield.TextInputEditText lastNameInput
        , com.google.android.material.textfield.TextInputEditText remarkInput
        , com.google.android.material.textfield.TextInputEditText telephoneInput
        , com.google.android.material.textfield.TextInputEditText urlInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressInput = addressInput;
        this.birthdayInput = birthdayInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.scrollView = scrollView;
        this.lastNameInput = lastNameInput;
        this.remarkInput = remarkInput;
        this.telephoneInput = telephoneInput;
        this.urlInput = urlInput;
    }
    public abstract void setViewModel(InputViewModel viewModel);
}
