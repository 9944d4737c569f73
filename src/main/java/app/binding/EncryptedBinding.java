/*
 * Binds a screen that shows a fixed icon, content text and go-back text with an included toolbar
 * and ad layout; it has no variables of its own. The constructor maps six slots, links both
 * includes as contained bindings and tags the root. executeBindings() clears the flags and runs
 * each include's pending bindings, while hasPendingBindings() also asks both includes. The two
 * includes are local fields 0 and 1, whose changes set bits 0x1 and 0x2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmeria.qr.R;

public class EncryptedBinding extends AbstractEncryptedBinding {

    // bit 0: toolbar changed, bit 1: ad layout changed, bit 2: full rebind
    public long dirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(6);
        INCLUDES = includedLayouts;
        // Both layouts are included under slot 0, the root ConstraintLayout, into slots 1 and 2,
        // which the constructor casts to the toolbar and ad bindings.
        includedLayouts.setIncludes(0,
            new String[] {"toolbar", "ad_unified"},
            new int[] {1, 2},
            new int[] { R.layout.toolbar, R.layout.ad_unified });
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        viewsWithIds.put(R.id.encrypted_icon, 3);
        viewsWithIds.put(R.id.encrypted_content, 4);
        viewsWithIds.put(R.id.go_back, 5);
    }

    public EncryptedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private EncryptedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include, matching cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (BaseAdUnifiedBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (ToolbarBindingBase) bindings[1]
            );
        setContainedBinding(this.adLayout);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // The flags carry no view data here, so a pass only clears them and then runs the toolbar,
        // followed by the ad layout.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.adLayout);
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
        // Stops at the first source of pending work: own flags, then the toolbar, then the ad
        // layout.
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Replaces any pending bits with the full-rebind bit 0x4, then calls invalidateAll() on both includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        adLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBindingBase) variable, variableId);
            case 1 :
                return onChangeAdLayout((BaseAdUnifiedBinding) variable, variableId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0; other ids return false and set no bit.
     */
    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLayout(BaseAdUnifiedBinding AdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id, so a caller's setVariable check succeeds on
        // this binding whatever it passes.
        return true;
    }
}
