/*
 * Declares two reads for DatabaseOptionItemCrossRef rows: one returns every entry, the other one
 * entry by its String ID. All other operations come from UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef

internal abstract class OptionItemCrossRefDao : UpsertBaseDao<DatabaseOptionItemCrossRef>() {

    /**
     * Read all available entries.
     */
    public abstract suspend fun read(): List<DatabaseOptionItemCrossRef>

    /**
     * Read by entry ID.
     */
    public abstract suspend fun read(entryId: String): DatabaseOptionItemCrossRef
}
