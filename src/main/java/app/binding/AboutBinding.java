/*
 * Binds the about screen's layout: the constructor maps eight slots of the view tree into an
 * array, hands the icon, name and row layouts to OptionsListBindingBase, and tags the root with
 * this binding. It has no variables or observed fields, so its only state is dirtyFlags, which
 * invalidateAll() sets, executeBindings() clears and hasPendingBindings() reads, each under the
 * binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.obmeria.qr.R;

public class AboutBinding extends OptionsListBindingBase {

    /**
     * Maps each view id to its slot in the array mapBindings fills; every slot must stay below 8,
     * the size passed in the public constructor, and must match the cast applied to it in the
     * private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_icon, 1);
        sViewsWithIds.put(R.id.app_name, 2);
        sViewsWithIds.put(R.id.contact_lay, 3);
        sViewsWithIds.put(R.id.share_lay, 4);
        sViewsWithIds.put(R.id.terms_lay, 5);
        sViewsWithIds.put(R.id.policy_lay, 6);
        sViewsWithIds.put(R.id.about_lay, 7);
    }
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work even before the constructor's
     * call to invalidateAll().
     */
    public long dirtyFlags = -1;

    public AboutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange never has a field to act on.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
