/*
 * Abstract ViewDataBinding holding four ImageView buttons and their root LinearLayout in final
 * fields, plus an InputViewModel that subclasses assign through setLinkViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.InputViewModel;

public abstract class BaseLabelGroupBinding extends ViewDataBinding {
    public final ImageView comButton;
    public final ImageView httpButton;
    public final ImageView httpsButton;
    /**
     * LabelGroupBinding reads this model's online LiveData to decide whether rootLayout is shown.
     */
    public InputViewModel linkViewModel;
    public final LinearLayout rootLayout;
    public final ImageView wwwButton;

    public abstract void setLinkViewModel(InputViewModel viewModel);

    public BaseLabelGroupBinding(Object component, View root, int localFieldCount,
            ImageView com, LinearLayout layout, ImageView http, ImageView https, ImageView www) {
        super(component, root, localFieldCount);
        this.comButton = com;
        this.rootLayout = layout;
        this.httpButton = http;
        this.httpsButton = https;
        this.wwwButton = www;
    }
}
