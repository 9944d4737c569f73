package com.obmeria.qr.fragment;

import androidx.lifecycle.Observer;

import com.obmeria.qr.room.repository.ScanHistoryRepository;

//数据变化时重新加载扫描记录
public final class ScanHistoryDataObserver implements Observer {
    public final ScanHistoryResultFragment fragment;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ScanHistoryResultFragment fragment = this.fragment;
        Boolean refresh = (Boolean) obj;
        // Only a true value reloads, and only while isAdded() holds; a null value throws on
        // unboxing once isAdded() is true.
        if (fragment.isAdded()) {
            if (refresh) {
                ScanHistoryRepository repository = fragment.scanHistoryRepository;
                repository.queryAll(fragment.getData());
            }
        }
    }

    public ScanHistoryDataObserver(ScanHistoryResultFragment fragment) {
        this.fragment = fragment;
    }
}
