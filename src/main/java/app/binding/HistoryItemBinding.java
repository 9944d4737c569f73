/*
 * Wraps a row layout of icon, title, content, date and checkbox without writing to any of them.
 * The constructor maps the views by id into fields, and the flag methods only record that a rebind
 * was requested, clearing it on executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

public class HistoryItemBinding extends BaseHistoryItemBinding {
    /**
     * Five ids fill indices 1 to 5 of a six-entry array; index 0 is the root ConstraintLayout,
     * passed on as rootLayout.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1, so
     * hasPendingBindings is true from construction until the first executeBindings.
     */
    public long mDirtyFlags = ~0L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.item_icon, 1);
        viewIdMap.put(R.id.item_title, 2);
        viewIdMap.put(R.id.item_content, 3);
        viewIdMap.put(R.id.item_date, 4);
        viewIdMap.put(R.id.item_check, 5);
    }

    public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CheckBox) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2]);
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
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
        // Returns true for any id and value, and stores nothing.
        return true;
    }
}
