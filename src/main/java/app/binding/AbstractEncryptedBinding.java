/*
 * Base type for the binding of a screen with an icon, a content text, a go-back text and included
 * toolbar and ad layouts; it stores each as a public final field and passes the component, root
 * and observed-field count on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEncryptedBinding extends ViewDataBinding {

    public final BaseAdUnifiedBinding adLayout;
    public final TextView encryptedContent;
    public final ImageView encryptedIcon;
    public final TextView goBack;
    public final ToolbarBindingBase toolbar;

    public AbstractEncryptedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseAdUnifiedBinding adLayout
        , android.widget.TextView encryptedContent
        , android.widget.ImageView encryptedIcon
        , android.widget.TextView goBack
        , ToolbarBindingBase toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.encryptedContent = encryptedContent;
        this.encryptedIcon = encryptedIcon;
        this.goBack = goBack;
        this.toolbar = toolbar;
    }
}
