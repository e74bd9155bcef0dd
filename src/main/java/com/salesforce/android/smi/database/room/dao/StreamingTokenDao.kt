/*
 * Room DAO for streaming-token rows; writes come from UpsertBaseDao, and the query collects every
 * token aimed at one message.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken

@Dao
internal abstract class StreamingTokenDao : UpsertBaseDao<DatabaseStreamingToken>() {
    /**
     * Pass the entry's server identifier here, not its entryId, because tokens point at
     * identifier; no match gives an empty list.
     */
    @Query("SELECT * FROM DatabaseStreamingToken WHERE targetMessageIdentifier = :identifier")
    abstract fun read(identifier: String): List<DatabaseStreamingToken>
}
