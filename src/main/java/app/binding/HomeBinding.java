/*
 * Binds the home screen layout: a root ConstraintLayout plus nine child views located by id,
 * covering the VPN state views, a scan image, a RecyclerView and an ad banner container. No
 * variables or observed fields are declared, so executeBindings only clears the dirty flag and
 * binding passes set nothing on the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obmeria.qr.R;

public class HomeBinding extends HomeBindingBase  {

    /**
     * Each id maps to a slot from 1 to 9; with slot 0 kept for the root, mapBindings gets a size
     * of 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_title, 1);
        sViewsWithIds.put(R.id.vpn_connecting, 2);
        sViewsWithIds.put(R.id.vpn_connect_bg, 3);
        sViewsWithIds.put(R.id.vpn_state_tip, 4);
        sViewsWithIds.put(R.id.vpn_state_bg, 5);
        sViewsWithIds.put(R.id.vpn_connect_state, 6);
        sViewsWithIds.put(R.id.scan_bg, 7);
        sViewsWithIds.put(R.id.home_recyclerview, 8);
        sViewsWithIds.put(R.id.ad_banner_lay, 9);
    }

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the ad banner is slot 9,
        // the RecyclerView slot 8, the title slot 1, and so on; swapping two slots of the same
        // view type would still compile.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (com.airbnb.lottie.LottieAnimationView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with a dirty bit so hasPendingBindings is true until the first pass.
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
