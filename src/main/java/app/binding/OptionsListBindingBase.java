package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes five LinearLayout rows, from top down to footer, for code that fills or wires them.
 */
public abstract class OptionsListBindingBase extends ViewDataBinding {
    public final LinearLayout topLayout;
    public final LinearLayout upperMiddleLayout;
    public final LinearLayout lowerMiddleLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;

    public OptionsListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout topLay
        , TextView title
        , LinearLayout upperMiddleLayout
        , ImageView icon
        , LinearLayout lowerMiddleLayout
        , LinearLayout bottomLayout
        , LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The topLay parameter is stored as topLayout.
        this.topLayout = topLay;
        this.upperMiddleLayout = upperMiddleLayout;
        this.lowerMiddleLayout = lowerMiddleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
    }

    public static final int defaultIndex = 0;

    public static OptionsListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OptionsListBindingBase>inflateInternal(inflater, com.obmeria.qr.R.layout.fragment_mine, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
