/*
 * Declares the reads for DatabaseItemWithInteractions rows, on top of the insert, delete and
 * update inherited from UpsertBaseDao; DatabaseItemWithInteractionsDao_Impl runs them.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions

@Dao
internal abstract class DatabaseItemWithInteractionsDao : UpsertBaseDao<DatabaseItemWithInteractions>() {
    @Query("SELECT * FROM DatabaseItemWithInteractions")
    public abstract suspend fun readAll(): List<DatabaseItemWithInteractions>

    @Query("SELECT * FROM DatabaseItemWithInteractions WHERE itemId = :itemId")
    public abstract suspend fun read(itemId: Long): DatabaseItemWithInteractions

    @Query("SELECT * FROM DatabaseItemWithInteractions WHERE parentEntryId = :parentEntryId")
    public abstract suspend fun read(parentEntryId: String): List<DatabaseItemWithInteractions>
}
