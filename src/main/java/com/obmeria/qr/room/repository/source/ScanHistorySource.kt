package com.obmeria.qr.room.repository.source

import entity.HistoryEntry
import com.obmeria.qr.room.repository.ScanHistoryRepository

interface ScanHistorySource {
    /**
     * Default body casts to ScanHistoryRepository, so an implementer that is not one throws
     * ClassCastException.
     */
    fun saveScanHistory(historyEntry: HistoryEntry, onDone: () -> Unit = {}) {
        (this as ScanHistoryRepository).insert(historyEntry, onDone)
    }
}
