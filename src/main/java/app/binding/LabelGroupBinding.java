/*
 * Shows or hides a row of four image buttons according to a view model's online LiveData.
 * setLinkViewModel stores the model and marks it. executeBindings then reads online, observes it
 * as local field 0, and sets the root layout to VISIBLE or GONE. Later changes to that LiveData
 * come back through onFieldChange as bit value 1, which schedules another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obmeria.qr.R;

import com.obmeria.qr.viewmodel.InputViewModel;

public class LabelGroupBinding extends BaseLabelGroupBinding {
    /**
     * The four button ids fill indices 1 to 4; index 0 is the root LinearLayout whose visibility
     * executeBindings controls.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 0 means the online value changed, bit 1 that the view model was set, and bit 2 a full
     * refresh from invalidateAll(). Mask 7 covers all three.
     */
    public long mDirtyFlags = ~0L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.label_http, 1);
        viewIdMap.put(R.id.label_https, 2);
        viewIdMap.put(R.id.label_www, 3);
        viewIdMap.put(R.id.label_com, 4);
    }

    public LabelGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private LabelGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[4],
                (LinearLayout) bindings[0],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under the lock, so an online change during this pass sets
            // bit value 1 again for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveData<Boolean> onlineValue;
        Boolean onlineRawValue = null;
        int rootVisibility = View.VISIBLE;
        InputViewModel linkViewModel = this.linkViewModel;
        if ((7 & mDirtyFlags) != 0) {
            if (linkViewModel != null) {
                onlineValue = linkViewModel.online;
            } else {
                onlineValue = null;
            }
            // Re-registers on every qualifying pass, so a new model's LiveData replaces the
            // previously observed one, and a null model leaves nothing observed.
            updateLiveDataRegistration(0, onlineValue);
            // safeUnbox turns null into false, so a missing model or unset value hides the row.
            // Example: after invalidateAll the flags are 4, 7 & 4 is 4, and with online holding
            // TRUE the row stays VISIBLE; holding null, it becomes GONE.
            boolean onlineBoolean = ViewDataBinding.safeUnbox(onlineValue != null ? onlineValue.getValue() : onlineRawValue);
            if ((mDirtyFlags & 7) != 0) {
                mDirtyFlags |= onlineBoolean ? 16 : 8;
            }
            // The label row is hidden unless the flag is true
            if (!onlineBoolean) {
                // GONE, so the hidden row takes no space.
                rootVisibility = View.GONE;
            }
        }
        // Visibility is written only when bit values 1, 2 or 4 were set; a pass with none of them
        // leaves the view as it is.
        if ((mDirtyFlags & 7) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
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
        switch (localFieldId) {
            case 0:
                return onChangeLinkViewModelOnline((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLinkViewModelOnline(LiveData<Boolean> object, int fieldId) {
        // Only fieldId 0, the whole-value change of the LiveData, sets the flag; other ids return
        // false.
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setLinkViewModel(InputViewModel linkViewModel) {
        // Stored before the bit is set, so the next executeBindings() reads the new model.
        this.linkViewModel = linkViewModel;
        synchronized (this) {
            // Bit value 2 makes the next pass re-read online from the new model and move the
            // observer to it.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.obmeria.qr.BR.linkViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the linkViewModel id is accepted; a null value passes the cast and hides the row on
        // the next pass.
        if (com.obmeria.qr.BR.linkViewModel == variableId) {
            setLinkViewModel((com.obmeria.qr.viewmodel.InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
