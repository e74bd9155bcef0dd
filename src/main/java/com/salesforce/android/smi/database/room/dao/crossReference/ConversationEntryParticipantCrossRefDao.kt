/*
 * Declares the Room queries for entry–participant cross-reference rows on top of the shared upsert
 * base DAO: one reads every row, the other reads one row by entryId.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef

@Dao
internal abstract class ConversationEntryParticipantCrossRefDao : UpsertBaseDao<DatabaseConversationEntryParticipantCrossRef>() {

    @Query("SELECT * FROM DatabaseConversationEntryParticipantCrossRef")
    abstract suspend fun read(): List<DatabaseConversationEntryParticipantCrossRef>

    /**
     * The return type is non-null, so an entryId with no row throws instead of yielding null.
     */
    @Query("SELECT * FROM DatabaseConversationEntryParticipantCrossRef WHERE entryId = :entryId")
    abstract suspend fun read(entryId: String): DatabaseConversationEntryParticipantCrossRef
}
