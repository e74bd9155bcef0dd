/*
 * Room DAO for choice list values, identified by a choice list id plus a value id. It can read all
 * values of one list, read a single value, and delete a single value, on top of its inherited
 * operations.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue

@Suppress("UNCHECKED_CAST")
@Dao
internal abstract class ChoiceListValueDao : UpsertBaseDao<DatabaseChoiceListValue>() {

    @Query(
        """
        SELECT * FROM DatabaseChoiceListValue 
        WHERE choiceListId=:choiceListId
    """
    )
    /**
     * Returns an empty list when the choice list has no values.
     */
    abstract suspend fun read(choiceListId: String): List<DatabaseChoiceListValue>

    @Query(
        """
        SELECT * FROM DatabaseChoiceListValue 
        WHERE choiceListId=:choiceListId 
        AND choiceListValueId=:choiceListValueId
        LIMIT 1
    """
    )
    /**
     * The return type is non-null, so when no row matches, Room raises an error instead of
     * returning null.
     */
    abstract suspend fun read(choiceListId: String, choiceListValueId: String): DatabaseChoiceListValue

    @Query(
        """
        DELETE FROM DatabaseChoiceListValue 
        WHERE choiceListId=:choiceListId 
        AND choiceListValueId=:choiceListValueId
    """
    )
    /**
     * Returns the number of rows deleted, which is 0 when no value matches both ids.
     */
    abstract suspend fun delete(choiceListId: String, choiceListValueId: String): Int
}
