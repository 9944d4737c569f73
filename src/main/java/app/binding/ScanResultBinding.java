/*
 * Binds the scan-result layout: it maps the icon, content, date, open, copy and share views plus
 * the root RelativeLayout, and shows or hides rootLayout from the view model's shareEnabledLive.
 * Setting the view model, a LiveData change or invalidateAll each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears the bits under the object lock and
 * applies the visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.obmeria.qr.R;

public class ScanResultBinding extends BaseCreateOrScanBinding  {

    /**
     * Maps six child ids to slots 1 to 6; slot 0 holds the root, hence a size of 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_result_icon, 1);
        sViewsWithIds.put(R.id.scan_result_content, 2);
        sViewsWithIds.put(R.id.scan_result_date, 3);
        sViewsWithIds.put(R.id.open, 4);
        sViewsWithIds.put(R.id.copy, 5);
        sViewsWithIds.put(R.id.share, 6);
    }

    public ScanResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ScanResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the one local observable field. The views go in base-constructor order: copy
        // 5, open 4, content 2, date 3, icon 1, root 0, share 6.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even without a view model, leaving
        // rootLayout GONE in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Bit 0x2 makes the next pass read the new model's LiveData and move the observer to
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShareEnabledLive((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShareEnabledLive(LiveData<Boolean> ViewModelShareEnabledLive, int fieldId) {
        // fieldId 0 is a change of the LiveData value; returning true lets the base class schedule
        // a rebind.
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
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obmeria.qr.viewmodel.CreateOrScanViewModel viewModel = this.viewModel;
        // read ViewModel.shareEnabledLive.getValue() ? View.VISIBLE : View.GONE
        int viewModelShareEnabledLiveGetValueViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.shareEnabledLive
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShareEnabledLive = null;
            // read viewModel.shareEnabledLive.getValue()
            boolean viewModelShareEnabledLiveGetValue = false;
            if (viewModel != null) {
                // read viewModel.shareEnabledLive
                viewModelShareEnabledLive = viewModel.getShareEnabledLive();
            }

            // Re-registers slot 0 on each pass so a swapped view model moves the observer; with no
            // view model null is passed.
            updateLiveDataRegistration(0, viewModelShareEnabledLive);


            // read safeUnbox(viewModel.shareEnabledLive.getValue())
            viewModelShareEnabledLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShareEnabledLive != null ? viewModelShareEnabledLive.getValue() : null);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelShareEnabledLiveGetValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // safeUnbox gives false for a null LiveData or value: true shows rootLayout, while
            // null or false hides it with GONE so it takes no space.
            viewModelShareEnabledLiveGetValueViewVISIBLEViewGONE = ((viewModelShareEnabledLiveGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(viewModelShareEnabledLiveGetValueViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 live data changed, 0x2 view model set, 0x4 rebind all
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and it goes through setViewModel so the dirty bit and
        // rebind follow; any other id returns false.
        if (com.obmeria.qr.BR.viewModel == variableId) {
            setViewModel((com.obmeria.qr.viewmodel.CreateOrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
