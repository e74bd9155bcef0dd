/*
 * Declares reads of DatabaseOptionItem rows, adding to the insert, delete and update inherited
 * from UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem

@Dao
internal abstract class OptionItemDao : UpsertBaseDao<DatabaseOptionItem>() {
    @Query("SELECT * FROM DatabaseOptionItem")
    public abstract suspend fun readAll(): List<DatabaseOptionItem>

    @Query("SELECT * FROM DatabaseOptionItem WHERE optionId = :optionId")
    public abstract suspend fun read(optionId: String): DatabaseOptionItem?
}
