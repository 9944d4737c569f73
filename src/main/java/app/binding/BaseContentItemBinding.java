/*
 * Abstract ViewDataBinding that keeps a content TextView and an icon ImageView in public final
 * fields; ContentItemBinding fills them from array indices 2 and 1.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContentItemBinding extends ViewDataBinding {
    public final TextView contentView;
    public final ImageView iconView;

    public BaseContentItemBinding(Object component, View root, int localFieldCount, TextView content, ImageView icon) {
        super(component, root, localFieldCount);
        this.contentView = content;
        this.iconView = icon;
    }
}
