/*
 * Declares the storage operations for scan-history entries, with results and completion sent to
 * callbacks. Unlike the create-history source, delete takes a MutableList.
 */
package com.obmeria.qr.room.repository.source

import entity.HistoryEntry

interface ScanHistorySource {
    fun insert(scanHistoryEntity: HistoryEntry, callback: () -> Unit)

    fun queryAll(callback: (List<HistoryEntry>) -> Unit)

    fun delete(scanHistoryEntitys: MutableList<HistoryEntry>, callback: () -> Unit)

    /**
     * Forwards to insert. The default onDone makes the completion callback optional.
     */
    fun saveScanHistory(historyEntry: HistoryEntry, onDone: () -> Unit = {}) {
        insert(historyEntry, onDone)
    }
}
