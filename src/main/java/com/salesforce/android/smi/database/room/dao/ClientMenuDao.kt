/*
 * Declares Room access to participant menu rows, adding save overloads to BaseDao and a
 * transactional lookup by entryId.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated

@Dao
internal abstract class ClientMenuDao : BaseDao<DatabaseParticipantMenu> {

    abstract suspend fun save(obj: DatabaseParticipantMenu): Long

    abstract suspend fun save(obj: List<DatabaseParticipantMenu>): List<Long>

    /**
     * The transaction makes the menu lookup and any rows loaded for its result type read as one
     * unit; null means no row has that entryId.
     */
    @Transaction
    @Query("SELECT * FROM DatabaseParticipantMenu WHERE entryId = :entryId")
    abstract fun read(entryId: String): DatabaseParticipantMenuWithRelated?
}
