/*
 * Inflates the fragment_mine layout into a binding with the default component and keeps the row
 * layouts as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the five LinearLayout rows (contact, share, terms, policy, about) for code that wires them.
 */
public abstract class OptionsListBindingBase extends ViewDataBinding {
    public final LinearLayout aboutLayout;
    public final LinearLayout contactLayout;
    public final LinearLayout policyLayout;
    public final LinearLayout shareLayout;
    public final LinearLayout termsLayout;

    /**
     * Subclasses pass the views in the order declared here, so two LinearLayouts swapped in the
     * call would compile but bind the wrong rows.
     */
    public OptionsListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout aboutLayout
        , TextView title
        , LinearLayout contactLayout
        , ImageView icon
        , LinearLayout policyLayout
        , LinearLayout shareLayout
        , LinearLayout termsLayout
    ) {
        // Passes the local field count up before the row fields are assigned; final fields must be
        // set in this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutLayout = aboutLayout;
        this.contactLayout = contactLayout;
        this.policyLayout = policyLayout;
        this.shareLayout = shareLayout;
        this.termsLayout = termsLayout;
    }

    public static final int defaultIndex = 0;

    /**
     * root supplies layout parameters and receives the view only when attachToRoot is true.
     */
    public static OptionsListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OptionsListBindingBase>inflateInternal(inflater, com.obmeria.qr.R.layout.fragment_mine, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
