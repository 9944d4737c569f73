/*
 * Handles a click on one history row's checkbox for a scan item. It copies the checkbox's current
 * state into the HistoryEntry's checked flag. It then passes the item, position, new state and the
 * adapter's selection mode to the adapter's check listener, if one is set.
 */
package app.history.ui;

import android.view.View;

import app.binding.BaseHistoryItemBinding;

import entity.HistoryEntry;

public final class ScanHistoryCheckBoxClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view){
        Object bean = this.bean;
        BaseHistoryItemBinding binding = this.binding;
        HistoryAdapter adapter = this.adapter;
        int position = this.position;

        ((HistoryEntry) bean).checked = binding.checkBox.isChecked();
        HistoryAdapter.OnItemCheckedListener onItemCheckedListener = adapter.checkListener;
        if(onItemCheckedListener != null){
            onItemCheckedListener.onItemChecked(bean,position,binding.checkBox.isChecked(),adapter.selectionMode);
        }
    }
    /**
     * The field values are fixed when the row is bound, so position is the row's index at bind
     * time.
     */
    public final Object bean ;
    public final BaseHistoryItemBinding binding;
    public final HistoryAdapter adapter;
    public final int position ;

    public ScanHistoryCheckBoxClickListener(Object bean,BaseHistoryItemBinding binding,
                                    HistoryAdapter adapter,int position) {
        this.bean = bean  ;
        this.binding = binding ;
        this.adapter =  adapter;
        this.position = position;
    }
}
