/*
 * Binds the create-result layout: it maps four views out of the inflated layout, hands three
 * ImageViews to the base class, and shows or hides the root LinearLayout from the view model's
 * permissionResultLive. Setting the view model, a LiveData change or invalidateAll each sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object lock and applies the visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import com.obmeria.qr.R;

public class CreateResultBinding extends CreateResultBindingBase  {

    /**
     * Maps child view ids to slots in the array that mapBindings fills; slot 0 holds the root,
     * hence the size 4 below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_result_qr, 1);
        sViewsWithIds.put(R.id.create_result_save, 2);
        sViewsWithIds.put(R.id.create_result_share, 3);
    }
    public final LinearLayout rootLayout;

    public CreateResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CreateResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets visibility even with no view
        // model, in which case the root starts GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs the rebind-all bit; any bit within 0x7 triggers the same
                // work in executeBindings.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(com.obmeria.qr.viewmodel.CreateOrScanViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPermissionResultLive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPermissionResultLive(LiveData<Boolean> ViewModelPermissionResultLive, int fieldId) {
        // fieldId 0 is a value change; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving mid-bind sets
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obmeria.qr.viewmodel.CreateOrScanViewModel viewModel = this.viewModel;
        // read ViewModel.permissionResultLive.getValue() ? View.VISIBLE : View.GONE
        int viewModelPermissionResultLiveGetValueViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.permissionResultLive
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPermissionResultLive = null;
            // read viewModel.permissionResultLive.getValue()
            boolean viewModelPermissionResultLiveGetValue = false;
            if (viewModel != null) {
                // read viewModel.permissionResultLive
                viewModelPermissionResultLive = viewModel.getPermissionResultLive();
            }

            // Re-registers slot 0 on each pass so a swapped view model moves the observer; with no
            // view model the slot gets null.
            updateLiveDataRegistration(0, viewModelPermissionResultLive);


            // read safeUnbox(viewModel.permissionResultLive.getValue())
            viewModelPermissionResultLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPermissionResultLive != null ? viewModelPermissionResultLive.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelPermissionResultLiveGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // safeUnbox maps a null LiveData or a null value to false: true gives VISIBLE, while
            // null or false gives GONE.
            viewModelPermissionResultLiveGetValueViewVISIBLEViewGONE = ((viewModelPermissionResultLiveGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(viewModelPermissionResultLiveGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 live data changed, 0x2 view model set, 0x4 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and it goes through setViewModel so the dirty bit and
        // rebind follow; other ids return false.
        if (com.obmeria.qr.BR.viewModel == variableId) {
            setViewModel((com.obmeria.qr.viewmodel.CreateOrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
