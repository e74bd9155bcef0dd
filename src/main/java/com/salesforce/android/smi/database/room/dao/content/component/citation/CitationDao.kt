/*
 * Declares the data access contract for citations. Single and list insert, update and delete come
 * from UpsertBaseDao. It adds two transactional reads that return each DatabaseCitation with its
 * related rows, either by id or for every citation under one parent entry.
 */
package com.salesforce.android.smi.database.room.dao.content.component.citation

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitation
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.DatabaseCitationWithRelated

/** Reads and inserts [DatabaseCitation] and its children. */
@Dao
internal abstract class CitationDao : UpsertBaseDao<DatabaseCitation>() {

    @Transaction
    @Query("SELECT * FROM DatabaseCitation WHERE id = :id")
    abstract suspend fun read(id: Long): DatabaseCitationWithRelated?

    @Transaction
    @Query("SELECT * FROM DatabaseCitation WHERE parentEntryId = :parentEntryId")
    abstract suspend fun readAll(parentEntryId: String): List<DatabaseCitationWithRelated>?
}
