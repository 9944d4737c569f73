/*
 * Abstract ViewDataBinding that stores an icon ImageView and a name TextView in public final
 * fields, assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseIconNameBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView nameView;

    public BaseIconNameBinding(Object component, View root, int localFieldCount, ImageView icon, TextView name) {
        super(component, root, localFieldCount);
        this.iconView = icon;
        this.nameView = name;
    }
}
