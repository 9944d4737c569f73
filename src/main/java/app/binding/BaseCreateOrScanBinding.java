package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

/**
 * The image view argument is not kept. imageLayout is stored as contentLayout.
 */
public abstract class BaseCreateOrScanBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final TextView footerView;
    public final TextView hintView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView buttonView;
    public CreateOrScanViewModel viewModel;

    /**
     * viewModel is only declared here. Setting it is left to the subclass's setViewModel.
     */
    public abstract void setViewModel(CreateOrScanViewModel viewModel);

    public BaseCreateOrScanBinding(Object component, View root, int localeFieldId,
            TextView title, TextView subtitle, TextView button,
            TextView hint, ImageView image, RelativeLayout imageLayout, TextView footer) {
        super(component, root, localeFieldId);
        this.titleView = title;
        this.subtitleView = subtitle;
        this.buttonView = button;
        this.hintView = hint;
        this.contentLayout = imageLayout;
        this.footerView = footer;
    }
}
