/*
 * Wraps a layout holding a bottom navigation view and a fragment container without binding any
 * data. The constructor maps both by id, and the flag methods only track whether a pass is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obmeria.qr.R;

public class MainNavBinding extends BaseMainNavBinding {
    /**
     * The container id maps to index 1 and the navigation view to index 2; index 0 is the root
     * LinearLayout. The super constructor takes index 2 first, then index 1.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * All bits are set until the constructor's invalidateAll sets 1; executeBindings clears it to
     * 0.
     */
    public long mDirtyFlags = ~0L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.nav_host_fragment, 1);
        viewIdMap.put(R.id.bottom_nav_menu, 2);
    }

    public MainNavBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private MainNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (BottomNavigationView) bindings[2],
                (FragmentContainerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Any id returns true without storing anything.
        return true;
    }
}
