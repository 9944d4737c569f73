package com.obmeria.qr.room.repository.source

import entity.CreateHistoryEntity
import com.obmeria.qr.room.repository.CreateHistoryRepository

interface CreateHistorySource {
    /**
     * Default body casts to CreateHistoryRepository, so an implementer that is not one throws
     * ClassCastException.
     */
    fun saveCreateHistory(createEntity: CreateHistoryEntity, onDone: () -> Unit = {}) {
        (this as CreateHistoryRepository).insert(createEntity, onDone)
    }
}
