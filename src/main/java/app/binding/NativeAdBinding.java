/*
 * Binds the native ad layout, whose root is a NativeAdView, by mapping the icon, title and body
 * views to slots 1 to 3 and passing them to the base class. The binding has no variables or
 * observed fields, so each pass only clears the dirty flag and setVariable accepts every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.obmeria.qr.R;

public class NativeAdBinding extends BaseAdUnifiedBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_icon, 1);
        sViewsWithIds.put(R.id.ad_title, 2);
        sViewsWithIds.put(R.id.ad_body, 3);
    }

    public NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the title (slot 2), icon (slot 1) and body (slot 3) in that order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        ((NativeAdView) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves a dirty bit set so the binding reports pending work until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever requests a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
