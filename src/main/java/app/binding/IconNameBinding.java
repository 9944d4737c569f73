/*
 * Wraps a layout with an icon and a name view without assigning them any values. The constructor
 * maps both by id, and executeBindings only clears the dirty flags set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

public class IconNameBinding extends BaseIconNameBinding {
    /**
     * Index 1 is the icon and index 2 the name in the three-entry array that mapBindings fills;
     * index 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * All bits are set, so hasPendingBindings() reports pending until the constructor's invalidateAll() sets the value to 1.
     */
    public long mDirtyFlags = ~0L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.name, 2);
    }

    public IconNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private IconNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the fields are set; requestRebind inside it schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * True while any flag bit is set. executeBindings() clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (localFieldCount is 0), so every change notification is reported as
        // not handled.
        return false;
    }

    /**
     * Resets the flags to the single refresh bit before calling requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id returns true; nothing is stored.
        return true;
    }
}
