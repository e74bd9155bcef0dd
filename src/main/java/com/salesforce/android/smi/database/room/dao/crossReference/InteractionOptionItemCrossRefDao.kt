/*
 * Declares the read queries for the DatabaseItemWithInteractionsCrossRef table. Insert, update and
 * delete come from UpsertBaseDao and are implemented in InteractionOptionItemCrossRefDao_Impl.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef

internal abstract class InteractionOptionItemCrossRefDao : UpsertBaseDao<DatabaseItemWithInteractionsCrossRef>() {

    /**
     * Read by interaction item ID.
     */
    public abstract suspend fun read(itemId: Long): DatabaseItemWithInteractionsCrossRef

    /**
     * Read all.
     */
    public abstract suspend fun read(): List<DatabaseItemWithInteractionsCrossRef>
}
