/*
 * Abstract ViewDataBinding that stores a layout's title TextView, icon ImageView and content
 * TextView in public final fields, set once by the constructor after ViewDataBinding is
 * initialised.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAdUnifiedBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView contentView;
    public final TextView titleView;

    public BaseAdUnifiedBinding(Object component, View root, int localFieldCount, TextView title, ImageView icon, TextView content) {
        super(component, root, localFieldCount);
        this.titleView = title;
        this.iconView = icon;
        this.contentView = content;
    }
}
