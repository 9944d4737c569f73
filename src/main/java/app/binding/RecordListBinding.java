/*
 * Binds the history-result list layout, mapping the recycler view and empty-state views into
 * fields and keeping the root FrameLayout as container. It has no variables or observed fields, so
 * binding only toggles dirtyFlags: invalidateAll() sets it, executeBindings() clears it and
 * hasPendingBindings() reads it, each under the binding's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.obmeria.qr.R;

public class RecordListBinding extends AbstractRecordListBinding {

    /**
     * Starts at -1, with every bit set, so hasPendingBindings() is true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;
    public final FrameLayout container;
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        // Five id entries fill slots 1-5 of the six-slot array; slot 0 is the root, cast to
        // FrameLayout.
        viewsWithIds.put(R.id.recyclerView, 1);
        viewsWithIds.put(R.id.empty_lay, 2);
        viewsWithIds.put(R.id.empty_icon, 3);
        viewsWithIds.put(R.id.empty_title, 4);
        viewsWithIds.put(R.id.empty_content, 5);
    }

    public RecordListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not slot order: content 5, icon 3,
        // layout 2, title 4, recycler 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No field is observed, so no change is ever acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }
}
