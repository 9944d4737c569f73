/*
 * Binds the input form's visibility: the container, the first input and the second input each show
 * or hide from a LiveData<Boolean> on the view model. Those three LiveData are local fields 0, 1
 * and 2, whose changes set bits 0x1, 0x2 and 0x4; setViewModel sets 0x8 and invalidateAll() sets
 * 0x10. executeBindings() snapshots the flags and, through one mask per view, re-reads,
 * re-registers and applies only the LiveData whose own bit or a shared bit is set. A missing view
 * model, LiveData or value hides the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.obmeria.qr.R;
import com.obmeria.qr.viewmodel.InputViewModel;

public class InputBinding extends AbstractInputBinding {

    // bits 0-2: observed LiveData changed, bit 3: view model, bit 4: full rebind
    public long dirtyFlags = -1;
    public static final SparseIntArray VIEW_IDS;
    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        // Only the title has an id entry; mapBindings places the two inputs and the container in
        // slots 1, 2 and 0 without one.
        viewsWithIds.put(R.id.input_title, 3);
    }

    public InputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private InputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 for the container, 1 for the second input and 2 for the first
        // input; these ids must match both the registrations in executeBindings() and the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tag on each of the three views whose visibility this binding sets.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.inputContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: bits set by a LiveData change during this pass
            // are kept for the next pass rather than erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InputViewModel viewModel = this.viewModel;
        int viewModelFirstInputVisibleViewVISIBLEViewGONE = 0;
        LiveData<Boolean> viewModelSecondInputVisible = null;
        LiveData<Boolean> viewModelFirstInputVisible = null;
        int viewModelSecondInputVisibleViewVISIBLEViewGONE = 0;
        Boolean viewModelContainerVisibleGet = null;
        boolean viewModelSecondInputVisibleViewVISIBLEViewGONEViewModelSecondInputVisibleGet = false;
        LiveData<Boolean> viewModelContainerVisible = null;
        boolean viewModelFirstInputVisibleViewVISIBLEViewGONEViewModelFirstInputVisibleGet = false;
        Boolean viewModelFirstInputVisibleGet = null;
        boolean viewModelContainerVisibleViewVISIBLEViewGONEViewModelContainerVisibleGet = false;
        int viewModelContainerVisibleVISIBLE = 0;
        Boolean viewModelSecondInputVisibleGet = null;

        // 0x1f is the union of the three per-view masks; flags of 0x10 after invalidateAll() pass
        // all three and rebind every view.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0x1 (container LiveData), 0x8 (view model) and 0x10 (full rebind); a
            // change only to the second input's LiveData (0x2) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.containerVisible
                        viewModelContainerVisible = viewModel.containerVisible;
                    }
                    // Re-registers local field 0 with the current LiveData, or with null when
                    // there is no view model, which drops the observer on a previous one.
                    updateLiveDataRegistration(0, viewModelContainerVisible);


                    if (viewModelContainerVisible != null) {
                        // read viewModel.containerVisible.get()
                        viewModelContainerVisibleGet = viewModelContainerVisible.getValue();
                    }

                    // A null Boolean unboxes to false, so the container falls back to GONE.
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelContainerVisibleGet = ViewDataBinding.safeUnbox(viewModelContainerVisibleGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelContainerVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.containerVisible.get())
                        viewModelContainerVisibleViewVISIBLEViewGONEViewModelContainerVisibleGet = androidxDatabindingViewDataBindingSafeUnboxViewModelContainerVisibleGet;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.containerVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelContainerVisibleVISIBLE = ((viewModelContainerVisibleViewVISIBLEViewGONEViewModelContainerVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is bits 0x2 (second input LiveData), 0x8 and 0x10; with flags 0x8 after
            // setViewModel, 0x8 & 0x1a = 0x8, so this block runs.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondInputVisible
                        viewModelSecondInputVisible = viewModel.secondInputVisible;
                    }
                    // Field 1 tracks the second input; its changes come back as case 1 and set
                    // 0x2.
                    updateLiveDataRegistration(1, viewModelSecondInputVisible);


                    if (viewModelSecondInputVisible != null) {
                        // read viewModel.secondInputVisible.get()
                        viewModelSecondInputVisibleGet = viewModelSecondInputVisible.getValue();
                    }

                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSecondInputVisibleGet = ViewDataBinding.safeUnbox(viewModelSecondInputVisibleGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSecondInputVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondInputVisible.get())
                        viewModelSecondInputVisibleViewVISIBLEViewGONEViewModelSecondInputVisibleGet = androidxDatabindingViewDataBindingSafeUnboxViewModelSecondInputVisibleGet;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondInputVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelSecondInputVisibleViewVISIBLEViewGONE = ((viewModelSecondInputVisibleViewVISIBLEViewGONEViewModelSecondInputVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is bits 0x4 (first input LiveData), 0x8 and 0x10; flags of 0x1 give 0x1 & 0x1c
            // = 0, so the first input is left as it is.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstInputVisible
                        viewModelFirstInputVisible = viewModel.firstInputVisible;
                    }
                    // Field 2 tracks the first input; its changes come back as case 2 and set 0x4.
                    updateLiveDataRegistration(2, viewModelFirstInputVisible);


                    if (viewModelFirstInputVisible != null) {
                        // read viewModel.firstInputVisible.get()
                        viewModelFirstInputVisibleGet = viewModelFirstInputVisible.getValue();
                    }

                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFirstInputVisibleGet = ViewDataBinding.safeUnbox(viewModelFirstInputVisibleGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelFirstInputVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firstInputVisible.get())
                        viewModelFirstInputVisibleViewVISIBLEViewGONEViewModelFirstInputVisibleGet = androidxDatabindingViewDataBindingSafeUnboxViewModelFirstInputVisibleGet;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.firstInputVisible.get()) ? View.VISIBLE : View.GONE
                    viewModelFirstInputVisibleViewVISIBLEViewGONE = ((viewModelFirstInputVisibleViewVISIBLEViewGONEViewModelFirstInputVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The same masks guard the writes, so a view's visibility is set only in a pass that
        // computed it; otherwise its local keeps the initial 0 and is not applied.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.firstInput.setVisibility(viewModelFirstInputVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.secondInput.setVisibility(viewModelSecondInputVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.inputContainer.setVisibility(viewModelContainerVisibleVISIBLE);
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
                // Replaces any pending bits with 0x10 alone, which lies in all three masks.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The unchecked casts hold because each local field id is registered only with the
        // LiveData its handler expects.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContainerVisible((LiveData<Boolean>) variable, variableId);
            case 1 :
                return onChangeViewModelSecondInputVisible((LiveData<Boolean>) variable, variableId);
            case 2 :
                return onChangeViewModelFirstInputVisible((LiveData<Boolean>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeViewModelContainerVisible(LiveData<Boolean> ViewModelContainerVisible, int fieldId) {
        // Each handler reacts only to fieldId 0, the id a LiveData change arrives with, and ORs in
        // the bit owned by its view; returning true lets the library schedule a rebind.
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
    private boolean onChangeViewModelSecondInputVisible(LiveData<Boolean> ViewModelSecondInputVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelFirstInputVisible(LiveData<Boolean> ViewModelFirstInputVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    /**
     * Bit 0x8 is in all three masks, so a new view model makes executeBindings() re-read and re-register all
     * three LiveData.
     */
    @Override
    public void setViewModel(InputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        // LiveData changes reach this binding only while a lifecycle owner is set; the rebind
        // scheduled here is the pass that re-registers all three fields.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id held in BR.viewModel is accepted; a value of another type fails the cast,
        // and any other id returns false with nothing changed.
        if (com.obmeria.qr.BR.viewModel == variableId) {
            setViewModel((com.obmeria.qr.viewmodel.InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
