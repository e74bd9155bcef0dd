/*
 * Reads every row of the DatabaseActiveParticipant view, with no filter and no ORDER BY.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant

@Dao
internal abstract class ActiveParticipantDao {
    @Query("SELECT * FROM DatabaseActiveParticipant")
    abstract fun read(): List<DatabaseActiveParticipant>
}
