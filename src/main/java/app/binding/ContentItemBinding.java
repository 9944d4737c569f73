/*
 * Wraps a layout with an icon and a content text view but writes no values to either. The
 * constructor maps both views by id, and the flag methods only track whether a rebind was
 * requested. executeBindings clears the flags, so hasPendingBindings turns false after the first
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

public class ContentItemBinding extends BaseContentItemBinding {
    /**
     * The icon id maps to index 1 and the content id to index 2 of the three-entry array that
     * mapBindings fills; index 0 is the root.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set. The constructor's invalidateAll() narrows it to 1.
     */
    public long mDirtyFlags = ~0L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.item_icon, 1);
        viewIdMap.put(R.id.item_content, 2);
    }

    public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    /**
     * The super constructor takes the content view first, so index 2 is passed before index 1.
     */
    private ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing anything.
        return true;
    }
}
