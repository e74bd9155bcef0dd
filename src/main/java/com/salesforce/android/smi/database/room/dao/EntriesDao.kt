/*
 * Room DAO for participant-change rows (DatabaseEntries); writes are inherited from UpsertBaseDao,
 * and the one query reads them back.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries

@Dao
internal abstract class EntriesDao : UpsertBaseDao<DatabaseEntries>() {
    /**
     * One entry can hold several change rows, each with its own unitId, so this returns all of
     * them, or an empty list.
     */
    @Query("SELECT * FROM DatabaseEntries WHERE entryId = :entryId")
    abstract fun read(entryId: String): List<DatabaseEntries>
}
