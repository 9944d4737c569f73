/*
 * Abstract ViewDataBinding that keeps two LinearLayout sections and an included toolbar binding in
 * public final fields, all assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMoreOptionsBinding extends ViewDataBinding {
    public final LinearLayout basisLayout;
    public final LinearLayout expandLayout;
    public final ToolbarBindingBase toolbarBinding;

    public BaseMoreOptionsBinding(Object component, View root, int localFieldCount,
            LinearLayout basis, LinearLayout expand, TextView moreNormal, ToolbarBindingBase toolbar) {
        super(component, root, localFieldCount);
        this.basisLayout = basis;
        this.expandLayout = expand;
        this.toolbarBinding = toolbar;
    }
}
