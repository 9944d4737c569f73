/*
 * Abstract ViewDataBinding that stores an included toolbar binding and a WebView in public final
 * fields, assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWebViewBinding extends ViewDataBinding {
    public final ToolbarBindingBase toolbarBinding;
    public final WebView webView;

    public BaseWebViewBinding(Object component, View root, int localFieldCount, ToolbarBindingBase toolbar, WebView web) {
        super(component, root, localFieldCount);
        this.toolbarBinding = toolbar;
        this.webView = web;
    }
}
