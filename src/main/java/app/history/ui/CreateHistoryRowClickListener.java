/*
 * Handles a tap anywhere on a created-code history row and makes it act like a tap on the row's
 * checkbox. It flips the checkbox, stores the new state in the item, and notifies the adapter's
 * optional check listener with the item, position, state and selection mode.
 */
package app.history.ui;

import android.view.View;

import app.binding.BaseHistoryItemBinding;

import entity.CreateHistoryEntity;

public final class CreateHistoryRowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view){
        BaseHistoryItemBinding binding = this.binding;
        Object bean = this.bean;
        HistoryAdapter adapter = this.adapter;
        int position = this.position;

        // A row click does not toggle the checkbox, so it is flipped here first. setChecked does
        // not fire the checkbox's own click listener, so the check listener is called only once
        // per tap.
        binding.checkBox.setChecked(!binding.checkBox.isChecked());
        ((CreateHistoryEntity) bean).checked = binding.checkBox.isChecked();
        HistoryAdapter.OnItemCheckedListener onItemCheckedListener = adapter.checkListener;
        if(onItemCheckedListener != null){
            onItemCheckedListener.onItemChecked(bean,position,binding.checkBox.isChecked(),adapter.selectionMode);
        }
    }
    public final BaseHistoryItemBinding binding;
    public final Object bean ;
    public final HistoryAdapter adapter;
    public final int position ;

    public CreateHistoryRowClickListener( BaseHistoryItemBinding binding, Object bean,
                             HistoryAdapter adapter, int position) {
        this.binding = binding ;
        this.bean = bean;
        this.adapter =  adapter;
        this.position = position;
    }
}
