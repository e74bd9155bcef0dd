/*
 * Room DAO for choice-list cross-reference rows. It declares three reads and inherits inserts,
 * updates and deletes from UpsertBaseDao, and Room generates the implementation.
 */
package com.salesforce.android.smi.database.room.model.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import java.util.UUID

@Dao
internal abstract class ChoiceListCrossRefDao : UpsertBaseDao<DatabaseChoiceListCrossRef>() {
    @Query("SELECT * FROM DatabaseChoiceListCrossRef")
    abstract suspend fun read(): List<DatabaseChoiceListCrossRef>

    /**
     * The return type is non-null, so a query that matches no row throws instead of returning
     * null.
     */
    @Query("SELECT * FROM DatabaseChoiceListCrossRef WHERE choiceListId = :choiceListId")
    abstract suspend fun read(choiceListId: String): DatabaseChoiceListCrossRef

    /**
     * This read has the same rule: an empty result throws, and only one row comes back even if
     * several match.
     */
    @Query("SELECT * FROM DatabaseChoiceListCrossRef WHERE conversationId = :conversationId")
    abstract suspend fun read(conversationId: UUID): DatabaseChoiceListCrossRef
}
