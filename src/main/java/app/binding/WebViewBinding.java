/*
 * Pairs a WebView with an included toolbar binding and binds no values of its own. Pending state
 * and full refreshes pass through to the toolbar, and a toolbar change reaches this binding as bit
 * value 1 through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

/**
 * Bit 0 marks a toolbar change. Bit 1 is the full-refresh bit set by invalidateAll().
 */
public class WebViewBinding extends BaseWebViewBinding {
    /**
     * Three entries: 0 is the root LinearLayout, 1 the toolbar included under it, and 2 the
     * WebView found through viewIdMap.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(3);
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.webView, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true until the constructor's invalidateAll sets
     * 2.
     */
    public long mDirtyFlags = -1;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 matches local field 0, the toolbar, in onFieldChange.
        super(bindingComponent, root, 1,
                (ToolbarBindingBase) bindings[1],
                (WebView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbar runs, so any bit set while it runs is kept for
            // a later pass.
            this.mDirtyFlags = 0L;
        }
        // The toolbar's executePendingBindings() is called even when none of this binding's own bits were set.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Own flags are checked under the lock first and the toolbar outside it; either one being
        // pending makes this return true.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbarBinding(ToolbarBindingBase object, int fieldId) {
        // Only fieldId 0, the whole-object change, sets bit value 1; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The toolbar's invalidateAll() is called together with this binding's before requestRebind() runs.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns true; nothing is stored.
        return true;
    }
}
