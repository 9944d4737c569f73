/*
 * Binds the contact-edit form, whose only data binding is the scroll view's visibility, taken from
 * the view model's scrollViewVisible LiveData. After setViewModel, executeBindings() reads that
 * LiveData, registers it as local field 0 and shows the scroll view when its value is true, hiding
 * it otherwise. A later change to the LiveData sets bit 0x1 through onFieldChange and runs the
 * same path. The eight inputs are only mapped into fields; nothing here reads or writes their
 * text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obmeria.qr.R;
import com.obmeria.qr.viewmodel.InputViewModel;

public class EditContactBinding extends AbstractEditContactBinding {

    // bit 0: observed LiveData changed, bit 1: view model, bit 2: full rebind
    public long dirtyFlags = -1;
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        // Slots 1-8 hold the eight inputs; slot 0, the root, is the NestedScrollView cast in the
        // private constructor.
        viewsWithIds.put(R.id.firstName, 1);
        viewsWithIds.put(R.id.lastName, 2);
        viewsWithIds.put(R.id.telephoneNumber, 3);
        viewsWithIds.put(R.id.email, 4);
        viewsWithIds.put(R.id.remark, 5);
        viewsWithIds.put(R.id.url, 6);
        viewsWithIds.put(R.id.birthday, 7);
        viewsWithIds.put(R.id.address, 8);
    }

    public EditContactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    private EditContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the scrollViewVisible LiveData, registered as id 0 in
        // executeBindings().
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and zeroes them under the lock, so bits set while
            // binding runs start a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputViewModel viewModel = this.viewModel;
        int viewModelScrollViewVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelScrollViewVisible = null;
        boolean viewModelScrollViewVisibleViewVISIBLEViewGONEViewModelScrollViewVisibleGet = false;
        Boolean viewModelScrollViewVisibleGet = null;

        // Mask 0x7 covers the LiveData change (0x1), a new view model (0x2) and the full rebind
        // (0x4), so any of the three re-evaluates visibility.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrollViewVisible
                        viewModelScrollViewVisible = viewModel.scrollViewVisible;
                    }
                    // Registering null when there is no view model drops any observer left on a
                    // previous LiveData, so an old view model no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelScrollViewVisible);


                    if (viewModelScrollViewVisible != null) {
                        // read viewModel.scrollViewVisible.get()
                        viewModelScrollViewVisibleGet = viewModelScrollViewVisible.getValue();
                    }

                    // safeUnbox turns a null Boolean, from a missing view model, LiveData or
                    // value, into false, so the scroll view defaults to GONE.
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScrollViewVisibleGet = ViewDataBinding.safeUnbox(viewModelScrollViewVisibleGet);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelScrollViewVisibleGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollViewVisible.get())
                        viewModelScrollViewVisibleViewVISIBLEViewGONEViewModelScrollViewVisibleGet = androidxDatabindingViewDataBindingSafeUnboxViewModelScrollViewVisibleGet;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scrollViewVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelScrollViewVisibleViewVISIBLEViewGONE = ((viewModelScrollViewVisibleViewVISIBLEViewGONEViewModelScrollViewVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Visibility is written only when a relevant bit was set; after invalidateAll() the flags
        // are 0x4, 0x4 & 0x7 is nonzero, and the scroll view is set even with no view model.
        if ((dirtyFlags & 0x7L) != 0) {
            this.scrollView.setVisibility(viewModelScrollViewVisibleViewVISIBLEViewGONE);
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
                // Replaces any pending bits with the full-rebind bit alone; because 0x4 lies
                // inside mask 0x7, the next pass still re-reads the LiveData.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                // The unchecked cast holds because local field 0 is registered only with the
                // scrollViewVisible LiveData.
                return onChangeViewModelScrollViewVisible((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeViewModelScrollViewVisible(LiveData<Boolean> ViewModelScrollViewVisible, int fieldId) {
        // A LiveData change arrives with fieldId 0; setting 0x1 and returning true lets the
        // library schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * The view model is stored first. Bit 0x2 falls inside mask 0x7, so the next executeBindings() re-reads and
     * re-registers scrollViewVisible.
     */
    @Override
    public void setViewModel(InputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.obmeria.qr.BR.viewModel == variableId) {
            setViewModel((com.obmeria.qr.viewmodel.InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
