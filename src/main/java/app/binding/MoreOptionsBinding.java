/*
 * Wraps a layout with two option sections and an included toolbar. It binds no values of its own
 * but ties the toolbar's pending state and lifecycle owner to its own. invalidateAll,
 * executeBindings and hasPendingBindings each act on this binding first and then on the toolbar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obmeria.qr.R;

/**
 * Bit 0 marks a toolbar change. Bit 1 is the full refresh requested by invalidateAll().
 */
public class MoreOptionsBinding extends BaseMoreOptionsBinding {
    /**
     * Five entries: 0 is the root ConstraintLayout, 1 the included toolbar declared under it, and
     * 2 to 4 the views listed in viewIdMap.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.more_basis_lay, 2);
        viewIdMap.put(R.id.more_nomal, 3);
        viewIdMap.put(R.id.more_expand, 4);
    }

    /**
     * -1 has every bit set, so a pass is pending until the constructor's invalidateAll sets 2.
     */
    public long mDirtyFlags = -1;

    public MoreOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private MoreOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers local field 0, the toolbar, which onFieldChange handles.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[4],
                (TextView) bindings[3],
                (ToolbarBindingBase) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setContainedBinding is skipped when index 1 held no binding.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The toolbar's executePendingBindings() runs on every pass, whatever bits were set here.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the toolbar alone is enough to make this
        // binding report pending.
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
            // Replaces any pending bits with 2 before the toolbar is invalidated and a pass is
            // requested.
            this.mDirtyFlags = 2L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner after super, so any LiveData it observes follows the
        // same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
