/*
 * Room DAO for DatabaseParticipant built on UpsertBaseDao, adding a lookup by subject that returns
 * null when nothing matches.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.model.DatabaseParticipant

@Dao
internal abstract class ParticipantDao : UpsertBaseDao<DatabaseParticipant>() {

    @Query("SELECT * FROM DatabaseParticipant WHERE subject = :subject")
    abstract suspend fun read(subject: String): DatabaseParticipant?
}
