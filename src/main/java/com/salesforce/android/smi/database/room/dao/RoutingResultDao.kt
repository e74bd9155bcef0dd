/*
 * Room DAO for routing-result rows; writes come from UpsertBaseDao, and the query looks one up by
 * its own id.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult

@Dao
internal abstract class RoutingResultDao : UpsertBaseDao<DatabaseRoutingResult>() {
    /**
     * The lookup is by the row's id, not by parentEntryId; it yields null when nothing matches.
     */
    @Query("SELECT * FROM DatabaseRoutingResult WHERE id = :id")
    abstract fun read(id: String): DatabaseRoutingResult?
}
