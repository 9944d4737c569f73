/*
 * Base type for the app-info screen binding: it keeps the version text view and the included
 * toolbar binding as public fields and passes the component, root and observed-field count on to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractAppInfoBinding extends ViewDataBinding {

    public final TextView appVersion;
    public final ToolbarBindingBase toolbar;

    public AbstractAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView appEmail
        , android.widget.ImageView appIcon
        , android.widget.TextView appName
        , android.widget.TextView appVersion
        , ToolbarBindingBase toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersion = appVersion;
        this.toolbar = toolbar;
    }
}
