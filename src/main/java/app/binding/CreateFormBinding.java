/*
 * Ties one InputViewModel to five included bindings. One container LinearLayout holds a toolbar
 * and an ad binding; the other holds input content, label group and contact form bindings. The
 * dirty-flag word records whether the model was set, a child changed, or a full refresh was
 * requested. executeBindings pushes the model to three children when needed and then runs every
 * child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the
 * same five children and call each one without a null check.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obmeria.qr.R;

import com.obmeria.qr.viewmodel.InputViewModel;

/**
 * Flag bits: 1 input content, 2 input form, 4 toolbar, 8 ad and 16 label group changed. 32 means
 * the view model was set and 64 a full refresh from invalidateAll().
 */
public class CreateFormBinding extends BaseCreateFormBinding {
    /**
     * Seven entries: 0 and 1 are the two container LinearLayouts, and 2 to 6 are the included
     * bindings. Container 0 holds slots 2 and 6; container 1 holds slots 3, 4 and 5.
     */
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(7);

    static {
        includedLayouts.setIncludes(0, new String[]{"toolbar", "ad_unified"}, new int[]{2, 6}, new int[]{R.layout.toolbar, R.layout.ad_unified});
        includedLayouts.setIncludes(1, new String[]{"input_content", "label_group", "input_form"}, new int[]{3, 4, 5}, new int[]{R.layout.input_content, R.layout.label_group, R.layout.input_form});
    }

    /**
     * Same value as ~0L. Every bit is set, so hasPendingBindings reports pending until the
     * constructor's invalidateAll replaces it with 64.
     */
    public long mDirtyFlags = -1;

    public CreateFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    /**
     * localFieldCount 5 matches local field ids 0 to 4 in onFieldChange. The casts fix which
     * include lands in which field; for example, index 5 (input_form) becomes mecardBinding.
     */
    private CreateFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (BaseAdUnifiedBinding) bindings[6],
                (AbstractInputBinding) bindings[3],
                (AbstractEditContactBinding) bindings[5],
                (BaseLabelGroupBinding) bindings[4],
                (ToolbarBindingBase) bindings[2]);
        // setContainedBinding makes this binding the child's container; each call is skipped if
        // mapBindings left that index empty.
        if (this.adUnified != null) {
            setContainedBinding(this.adUnified);
        }
        if (this.inputContentBinding != null) {
            setContainedBinding(this.inputContentBinding);
        }
        if (this.mecardBinding != null) {
            setContainedBinding(this.mecardBinding);
        }
        if (this.labelGroupBinding != null) {
            setContainedBinding(this.labelGroupBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        InputViewModel linkViewModel = this.linkViewModel;
        // 96 is 32 | 64, so the model is forwarded on a new model or a full refresh. After invalidateAll() the
        // flags are 64, and 64 & 96 = 64, so the children get it even when it is null. The
        // child-change bits 1 to 16 alone do not forward it.
        if ((96 & mDirtyFlags) != 0) {
            this.inputContentBinding.setViewModel(linkViewModel);
            this.mecardBinding.setViewModel(linkViewModel);
            this.labelGroupBinding.setLinkViewModel(linkViewModel);
        }
        // Every included binding's executePendingBindings() runs on each pass, whatever bits are set.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.inputContentBinding);
        executeBindingsOn(this.labelGroupBinding);
        executeBindingsOn(this.mecardBinding);
        executeBindingsOn(this.adUnified);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false only when this binding's own flags are zero and none of the five children
        // reports pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked after the lock is released, in the same order that executeBindings() processes
        // them.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.inputContentBinding.hasPendingBindings()) {
            return true;
        }
        if (this.labelGroupBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mecardBinding.hasPendingBindings()) {
            return true;
        }
        if (this.adUnified.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 input content, 1 input form, 2 toolbar, 3 ad, 4 label group.
        // Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeInputContentBinding((AbstractInputBinding) object, fieldId);
            case 1:
                return onChangeInputFormBinding((AbstractEditContactBinding) object, fieldId);
            case 2:
                return onChangeToolbarBinding((ToolbarBindingBase) object, fieldId);
            case 3:
                return onChangeAdUnifiedBinding((BaseAdUnifiedBinding) object, fieldId);
            case 4:
                return onChangeLabelGroupBinding((BaseLabelGroupBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeInputContentBinding(AbstractInputBinding object, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the child dirty; other ids return false
        // and leave the flags alone. The four handlers below follow the same rule, each with its
        // own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The OR keeps earlier bits such as 32, so a pending model push is not lost.
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeInputFormBinding(AbstractEditContactBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeToolbarBinding(ToolbarBindingBase object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeAdUnifiedBinding(BaseAdUnifiedBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeLabelGroupBinding(BaseLabelGroupBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by 64. The model is
            // still forwarded because 64 & 96 is non-zero.
            this.mDirtyFlags = 64L;
        }
        // Same child order as in executeBindings() and hasPendingBindings().
        this.toolbar.invalidateAll();
        this.inputContentBinding.invalidateAll();
        this.labelGroupBinding.invalidateAll();
        this.mecardBinding.invalidateAll();
        this.adUnified.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // super runs first. Each child then gets the same owner, so LiveData observed inside the
        // children follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.inputContentBinding.setLifecycleOwner(lifecycleOwner);
        this.labelGroupBinding.setLifecycleOwner(lifecycleOwner);
        this.mecardBinding.setLifecycleOwner(lifecycleOwner);
        this.adUnified.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLinkViewModel(InputViewModel linkViewModel) {
        // The field is written before the flag bit, so a pass triggered by the bit reads this
        // model. A null model is stored too and forwarded as null.
        this.linkViewModel = linkViewModel;
        synchronized (this) {
            // Bit 32 makes the next executeBindings() push this model to the three input children.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(com.obmeria.qr.BR.linkViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the linkViewModel id is accepted. The cast throws ClassCastException for a value
        // that is not an InputViewModel, while null passes through. Any other id returns false and
        // changes nothing.
        if (com.obmeria.qr.BR.linkViewModel == variableId) {
            setLinkViewModel((com.obmeria.qr.viewmodel.InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
