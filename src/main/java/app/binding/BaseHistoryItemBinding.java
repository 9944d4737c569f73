/*
 * Abstract ViewDataBinding holding a row's checkbox, content, date, icon, root ConstraintLayout
 * and title in public final fields; HistoryItemBinding supplies them from array indices 5, 3, 4,
 * 1, 0 and 2 in that order.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseHistoryItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView contentView;
    public final TextView dateView;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

    public BaseHistoryItemBinding(Object component, View root, int localFieldCount,
            CheckBox checkbox, TextView content, TextView date, ImageView icon,
            ConstraintLayout layout, TextView title) {
        super(component, root, localFieldCount);
        this.checkBox = checkbox;
        this.contentView = content;
        this.dateView = date;
        this.iconView = icon;
        this.rootLayout = layout;
        this.titleView = title;
    }
}
