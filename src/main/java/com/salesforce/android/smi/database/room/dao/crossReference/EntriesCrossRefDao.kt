/*
 * Declares Room queries over the DatabaseEntriesParticipantCrossRef table, one returning every row
 * and one returning the single row whose unitId matches the argument.
 */
package com.salesforce.android.smi.database.room.dao.crossReference

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef

@Dao
internal abstract class EntriesCrossRefDao : UpsertBaseDao<DatabaseEntriesParticipantCrossRef>() {
    @Query("SELECT * FROM DatabaseEntriesParticipantCrossRef")
    abstract suspend fun read(): List<DatabaseEntriesParticipantCrossRef>

    /**
     * The non-null return type means an empty result throws instead of yielding null, and when
     * several rows share the unitId only the first one stepped is returned.
     */
    @Query("SELECT * FROM DatabaseEntriesParticipantCrossRef WHERE unitId = :unitId")
    abstract suspend fun read(unitId: Int): DatabaseEntriesParticipantCrossRef
}
