/*
 * Runs DAO inserts, queries and deletes in background coroutines, then waits on the main
 * dispatcher and reports completion through callbacks on the main thread.
 */
package com.obmeria.qr.room.repository

import com.obmeria.qr.room.repository.source.CreateHistorySource
import dao.CreateHistoryDao
import entity.CreateHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateHistoryRepository(private val dao: CreateHistoryDao): CreateHistorySource {
    @Synchronized
    override fun insert(createHistoryEntity: CreateHistoryEntity, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Launching without a dispatcher uses Dispatchers.Default, so the DAO call runs off
            // the main thread while join suspends the outer coroutine.
            GlobalScope.launch {
                dao.insert(createHistoryEntity)
            }.join()
            callback()
        }
    }

    override fun queryAll(callback: (List<CreateHistoryEntity>) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            var createHistoryEntitys: List<CreateHistoryEntity>? = null
            GlobalScope.launch {
                createHistoryEntitys = dao.queryAll()
            }.join()
            callback(createHistoryEntitys!!)
        }
    }

    override fun delete(createHistoryEntitys: List<CreateHistoryEntity>, callback: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            // Each join finishes before the next launch, so deletions run one at a time and the
            // callback fires after all of them, or at once for an empty list.
            createHistoryEntitys.forEach {
                GlobalScope.launch {
                    dao.delete(it)
                }.join()
            }
            callback()
        }
    }
}
