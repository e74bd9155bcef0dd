/*
 * Room DAO for routing-work-result rows; writes come from UpsertBaseDao, and the query fetches a
 * single row by its id.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult

@Dao
internal abstract class RoutingWorkResultDao : UpsertBaseDao<DatabaseRoutingWorkResult>() {
    /**
     * Matches on the row's own id rather than on parentEntryId, and yields null when no row has
     * that id.
     */
    @Query("SELECT * FROM DatabaseRoutingWorkResult WHERE id = :id")
    abstract fun read(id: String): DatabaseRoutingWorkResult?
}
