/*
 * Binds the app-info screen, whose layout includes a toolbar layout bound by its own
 * ToolbarBindingBase. The constructor maps seven slots, links the toolbar as a contained binding
 * and tags the root, then invalidateAll() marks both this binding and the toolbar dirty. The
 * toolbar is local field 0, and a change there sets bit 0. executeBindings() clears the flags and
 * runs the toolbar's pending bindings; there are no variables to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

public class AppInfoBinding extends AbstractAppInfoBinding {

    // bit 0: toolbar changed, bit 1: full rebind
    public long dirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includedLayouts;
        // The include sits under slot 1, the ConstraintLayout, and puts the toolbar binding in
        // slot 2, which the constructor casts to ToolbarBindingBase.
        includedLayouts.setIncludes(1,
            new String[] {"toolbar"},
            new int[] {2},
            new int[] { R.layout.toolbar });
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        viewsWithIds.put(R.id.app_icon, 3);
        viewsWithIds.put(R.id.app_name, 4);
        viewsWithIds.put(R.id.app_version, 5);
        viewsWithIds.put(R.id.app_email, 6);
    }

    public AppInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private AppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (ToolbarBindingBase) bindings[2]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Links the toolbar binding to this one, so a rebind the toolbar requests is carried out
        // through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right after this binding's flags are cleared,
        // keeping the included layout in step with its parent.
        executeBindingsOn(this.toolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBindingBase) variable, variableId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
