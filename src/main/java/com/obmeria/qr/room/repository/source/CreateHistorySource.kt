package com.obmeria.qr.room.repository.source

import entity.CreateHistoryEntity
import com.obmeria.qr.room.repository.CreateHistoryRepository

interface CreateHistorySource {
    fun insert(createHistoryEntity: CreateHistoryEntity, callback: () -> Unit)

    fun queryAll(callback: (List<CreateHistoryEntity>) -> Unit)

    fun delete(createHistoryEntitys: List<CreateHistoryEntity>, callback: () -> Unit)

    /**
     * Default body casts to CreateHistoryRepository, so an implementer that is not one throws
     * ClassCastException.
     */
    fun saveCreateHistory(createEntity: CreateHistoryEntity, onDone: () -> Unit = {}) {
        (this as CreateHistoryRepository).insert(createEntity, onDone)
    }
}
