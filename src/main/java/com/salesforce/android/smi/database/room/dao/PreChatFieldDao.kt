/*
 * Stores pre-chat fields per conversationId: reads them by conversation, or by conversation and
 * name, loads all fields with their choice lists, and deletes a conversation's fields.
 * @Transaction makes Room read each field and its related choice-list rows in one transaction.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import java.util.UUID

@Dao
internal abstract class PreChatFieldDao : UpsertBaseDao<DatabasePreChatField>() {

    @Query("SELECT * FROM DatabasePreChatField WHERE conversationId = :conversationId")
    abstract suspend fun read(conversationId: UUID): List<DatabasePreChatField>

    @Query("SELECT * FROM DatabasePreChatField WHERE conversationId = :conversationId AND name = :name")
    abstract suspend fun read(conversationId: UUID, name: String): DatabasePreChatField?

    @Transaction
    @Query("SELECT * FROM DatabasePreChatField")
    abstract fun getDatabasePreChatFieldWithChoiceList(): List<DatabasePreChatFieldWithChoiceList>

    /**
     * Returns how many fields were removed; 0 if the conversation had none.
     */
    @Query("DELETE FROM DatabasePreChatField WHERE conversationId = :conversationId")
    abstract suspend fun delete(conversationId: UUID): Int
}
