/*
 * Declares the Room queries for conversation–participant cross-reference rows on top of the shared
 * upsert base DAO: one fetches a row by its UUID identifier, the other lists every row.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import java.util.UUID

@Dao
internal abstract class ConversationParticipantCrossRefDao() : UpsertBaseDao<DatabaseConversationParticipantCrossRef>() {
    /**
     * The return type is non-null, so an unmatched identifier throws instead of yielding null.
     */
    @Query("SELECT * FROM DatabaseConversationParticipantCrossRef WHERE identifier = :conversationId")
    abstract suspend fun read(conversationId: UUID): DatabaseConversationParticipantCrossRef

    @Query("SELECT * FROM DatabaseConversationParticipantCrossRef")
    abstract suspend fun read(): List<DatabaseConversationParticipantCrossRef>
}
