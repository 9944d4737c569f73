package com.obmeria.qr.room.repository.source

import entity.HistoryEntry
import com.obmeria.qr.room.repository.ScanHistoryRepository

interface ScanHistorySource {
    fun insert(scanHistoryEntity: HistoryEntry, callback: () -> Unit)

    fun queryAll(callback: (List<HistoryEntry>) -> Unit)

    fun delete(scanHistoryEntitys: MutableList<HistoryEntry>, callback: () -> Unit)

    /**
     * Default body casts to ScanHistoryRepository, so an implementer that is not one throws
     * ClassCastException.
     */
    fun saveScanHistory(historyEntry: HistoryEntry, onDone: () -> Unit = {}) {
        (this as ScanHistoryRepository).insert(historyEntry, onDone)
    }
}
