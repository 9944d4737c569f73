/*
 * Declares the storage operations for create-history rows, with every result and completion sent
 * to a callback rather than returned.
 */
package com.obmeria.qr.room.repository.source

import entity.CreateHistoryEntity

interface CreateHistorySource {
    fun insert(createHistoryEntity: CreateHistoryEntity, callback: () -> Unit)

    fun queryAll(callback: (List<CreateHistoryEntity>) -> Unit)

    fun delete(createHistoryEntitys: List<CreateHistoryEntity>, callback: () -> Unit)

    /**
     * Forwards to insert. The default empty onDone lets callers save without waiting for
     * completion.
     */
    fun saveCreateHistory(createEntity: CreateHistoryEntity, onDone: () -> Unit = {}) {
        insert(createEntity, onDone)
    }
}
