/*
 * Abstract ViewDataBinding that keeps a root RelativeLayout, content and date TextViews, and copy,
 * open and share TextViews in public final fields, set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

/**
 * The icon argument is not kept.
 */
public abstract class BaseCreateOrScanBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView shareButton;
    public final TextView dateText;
    public final TextView openButton;
    public final TextView copyButton;
    public final TextView contentText;
    /**
     * Mutable, unlike the view fields; subclasses assign it through setViewModel.
     */
    public CreateOrScanViewModel viewModel;

    public abstract void setViewModel(CreateOrScanViewModel viewModel);

    public BaseCreateOrScanBinding(Object component, View root, int localFieldCount,
            TextView copy, TextView open, TextView content,
            TextView date, ImageView icon, RelativeLayout layout, TextView share) {
        super(component, root, localFieldCount);
        this.copyButton = copy;
        this.openButton = open;
        this.contentText = content;
        this.dateText = date;
        this.rootLayout = layout;
        this.shareButton = share;
    }
}
