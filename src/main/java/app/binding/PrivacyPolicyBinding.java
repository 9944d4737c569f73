/*
 * Maps an animation view, a scrolling section, an icon, a title, a start text, a checkbox and two
 * content texts by id and hands them to its parent class. It keeps the root FrameLayout itself. No
 * values are bound; the flag methods only record whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obmeria.qr.R;

public class PrivacyPolicyBinding extends AbstractLottieBinding {
    public static final SparseIntArray viewIdMap;
    public final FrameLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll() narrows the value to 1, so hasPendingBindings() reports pending
     * from the start.
     */
    public long mDirtyFlags = ~0L;

    static {
        // Eight ids fill indices 1 to 8 of the nine-entry array; index 0 is the root FrameLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lottie, 1);
        viewIdMap.put(R.id.privacy_lay, 2);
        viewIdMap.put(R.id.icon, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.start, 5);
        viewIdMap.put(R.id.checkbox, 6);
        viewIdMap.put(R.id.content1, 7);
        viewIdMap.put(R.id.content2, 8);
    }

    public PrivacyPolicyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private PrivacyPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not index order: 6, 7, 8, 3, 1, 2, 5,
        // 4.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[3],
                (LottieAnimationView) bindings[1],
                (NestedScrollView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        // The root is the one view stored in this class rather than passed to the parent. Its tag
        // is cleared, and setRootTag attaches this binding to the root.
        this.rootLayout = (FrameLayout) bindings[0];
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
        // localFieldCount is 0, so no field change is handled.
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
        // Any id returns true; nothing is stored.
        return true;
    }
}
