/*
 * Holds the toolbar and its two TextViews as public final fields, set once by the constructor
 * after the base binding is created.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final TextView rightText;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    public ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView rightText
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        // Must run first; the final fields can only be assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rightText = rightText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

}
