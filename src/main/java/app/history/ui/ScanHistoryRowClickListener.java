/*
 * Handles a tap anywhere on a scan history row and makes it act like a tap on the checkbox. It
 * flips the row's checkbox, writes the new state into the HistoryEntry, and notifies the adapter's
 * optional check listener with the item, position, state and selection mode.
 */
package app.history.ui;

import android.view.View;

import app.binding.BaseHistoryItemBinding;

import entity.HistoryEntry;

public final class ScanHistoryRowClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view){
        BaseHistoryItemBinding binding = this.binding;
        Object bean = this.bean;
        HistoryAdapter adapter = this.adapter;
        int position = this.position;

        // A row click does not toggle the checkbox, so it is flipped here. setChecked does not
        // trigger the checkbox's click listener, so the check listener runs once per tap.
        binding.checkBox.setChecked(!binding.checkBox.isChecked());
        ((HistoryEntry) bean).checked = binding.checkBox.isChecked();
        HistoryAdapter.OnItemCheckedListener onItemCheckedListener = adapter.checkListener;
        if(onItemCheckedListener != null){
            onItemCheckedListener.onItemChecked(bean,position,binding.checkBox.isChecked(),adapter.selectionMode);
        }
    }
    public final BaseHistoryItemBinding binding;
    public final Object bean ;
    public final HistoryAdapter adapter;
    public final int position ;

    public ScanHistoryRowClickListener( BaseHistoryItemBinding binding, Object bean,
                              HistoryAdapter adapter, int position) {
        this.binding = binding ;
        this.bean = bean;
        this.adapter =  adapter;
        this.position = position;
    }
}
