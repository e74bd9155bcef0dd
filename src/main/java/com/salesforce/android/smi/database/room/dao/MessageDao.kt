/*
 * Room DAO for message payload rows; writes are inherited from UpsertBaseDao, and the query finds
 * the message by its entry.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

@Dao
internal abstract class MessageDao : UpsertBaseDao<DatabaseMessage>() {
    /**
     * Room returns null when no message row has this entryId.
     */
    @Query("SELECT * FROM DatabaseMessage WHERE entryId = :entryId")
    abstract fun read(entryId: String): DatabaseMessage?
}
