/*
 * Runs each scan-history DAO call in a GlobalScope async block on the default dispatcher, awaits
 * it from a coroutine launched on Dispatchers.Main, then invokes the caller's callback on the main
 * thread. Every method returns before its work finishes.
 */
package com.obmeria.qr.room.repository

import com.obmeria.qr.room.repository.source.ScanHistorySource
import dao.ScanHistoryDao
import entity.HistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ScanHistoryRepository(private val scanHistoryDao: ScanHistoryDao) : ScanHistorySource {

    /**
     * The lock covers only launching the coroutine, not the insert itself.
     */
    @Synchronized
    override fun insert(scanHistoryEntity: HistoryEntry, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            GlobalScope.async {
                scanHistoryDao.insert(scanHistoryEntity)
            }.await()
            callback.invoke()
        }
    }

    override fun queryAll(callback: (List<HistoryEntry>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Assigned inside the async block; awaiting it guarantees a value before the callback
            // reads it.
            lateinit var scanHistoryEntitys: List<HistoryEntry>
            GlobalScope.async {
                scanHistoryEntitys = scanHistoryDao.queryAll()
            }.await()
            callback.invoke(scanHistoryEntitys)
        }
    }

    override fun delete(scanHistoryEntitys: MutableList<HistoryEntry>, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            for (scanHistoryEntity in scanHistoryEntitys) {
                // Awaiting each delete before starting the next keeps deletions sequential in list
                // order; an empty list calls back at once.
                GlobalScope.async {
                    scanHistoryDao.delete(scanHistoryEntity)
                }.await()
            }
            callback.invoke()
        }
    }

}
