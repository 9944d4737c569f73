/*
 * Binds the create-or-scan screen, which includes a toolbar, an ad layout and two result layouts,
 * each with its own binding. A stored view model is forwarded to both result bindings during
 * executeBindings(), after which all four included bindings run in turn. invalidateAll() and
 * setLifecycleOwner() fan out to each include, and hasPendingBindings() is true when this binding
 * or any include has work. The four includes are local fields 0-3, whose changes set bits 0x1,
 * 0x2, 0x4 and 0x8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obmeria.qr.R;
import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

public class CreateOrScanBinding extends AbstractCreateOrScanBinding {

    // bits 0-3: included layouts changed, bit 4: view model, bit 5: full rebind
    public long dirtyFlags = -1;
    public final FrameLayout resultContainer;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includedLayouts;
        // Slot 0, the root ConstraintLayout, holds the toolbar at slot 2 and the ad layout at slot
        // 5; slot 1, the result FrameLayout, holds scan_result at 3 and create_result at 4.
        includedLayouts.setIncludes(0,
            new String[] {"toolbar", "ad_unified"},
            new int[] {2, 5},
            new int[] { R.layout.toolbar, R.layout.ad_unified });
        includedLayouts.setIncludes(1,
            new String[] {"scan_result", "create_result"},
            new int[] {3, 4},
            new int[] { R.layout.scan_result, R.layout.create_result });
        SparseIntArray viewsWithIds = new SparseIntArray();
        VIEW_IDS = viewsWithIds;
        // The scroll view takes slot 6, the last of the seven that mapBindings fills.
        viewsWithIds.put(R.id.scrollView, 6);
    }

    public CreateOrScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private CreateOrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the four include cases in onFieldChange.
        super(bindingComponent, root, 4
            , (BaseAdUnifiedBinding) bindings[5]
            , (CreateResultBindingBase) bindings[4]
            , (BaseCreateOrScanBinding) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (ToolbarBindingBase) bindings[2]
            );
        setContainedBinding(this.adUnified);
        setContainedBinding(this.createResult);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 becomes resultContainer, the FrameLayout that both result layouts are included
        // into.
        this.resultContainer = (android.widget.FrameLayout) bindings[1];
        this.resultContainer.setTag(null);
        setContainedBinding(this.scanResult);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives during binding sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateOrScanViewModel viewModel = this.viewModel;
        // 0x30 is view model (0x10) plus full rebind (0x20). After invalidateAll() the flags are 0x20, so both
        // result bindings get the view model, which may be null. Changes in the includes alone
        // (bits 0-3) don't pass it again.
        if ((dirtyFlags & 0x30L) != 0) {
            this.createResult.setViewModel(viewModel);
            this.scanResult.setViewModel(viewModel);
        }
        // Each include runs its own pending bindings after the view model has been handed over, so
        // the result bindings bind against the new value in the same pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.scanResult);
        executeBindingsOn(this.createResult);
        executeBindingsOn(this.adUnified);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the includes in the same order executeBindings() runs them; any one with pending
        // work makes the whole screen pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (scanResult.hasPendingBindings()) {
            return true;
        }
        if (createResult.hasPendingBindings()) {
            return true;
        }
        if (adUnified.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Resets to only the full-rebind bit 0x20, then calls invalidateAll() on each included binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        scanResult.invalidateAll();
        createResult.invalidateAll();
        adUnified.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScanResult((BaseCreateOrScanBinding) variable, variableId);
            case 1 :
                return onChangeToolbar((ToolbarBindingBase) variable, variableId);
            case 2 :
                return onChangeAdLayout((BaseAdUnifiedBinding) variable, variableId);
            case 3 :
                return onChangeCreateResult((CreateResultBindingBase) variable, variableId);
        }
        return false;
    }
    /**
     * Each of the four handlers reacts only to fieldId 0 and ORs in its own bit; any other id
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeScanResult(BaseCreateOrScanBinding ScanResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdLayout(BaseAdUnifiedBinding AdLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreateResult(CreateResultBindingBase CreateResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include, so any LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.scanResult.setLifecycleOwner(lifecycleOwner);
        this.createResult.setLifecycleOwner(lifecycleOwner);
        this.adUnified.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(CreateOrScanViewModel ViewModel) {
        // The view model is stored first. Bit 0x10 then makes the next executeBindings() hand it to both result
        // bindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        // requestRebind() only schedules the pass; the view model reaches the result bindings when
        // executeBindings() runs.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id held in BR.viewModel is accepted; a value of another type throws
        // ClassCastException, and any other id returns false with no side effects.
        if (com.obmeria.qr.BR.viewModel == variableId) {
            setViewModel((com.obmeria.qr.viewmodel.CreateOrScanViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
