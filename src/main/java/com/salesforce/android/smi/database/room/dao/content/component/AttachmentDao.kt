/*
 * Declares the attachment data-access contract. It inherits insert-or-update saving from
 * UpsertBaseDao and adds two queries: one fetches a single attachment by id, the other lists all
 * attachments of a parent entry.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseAttachment

@Dao
internal abstract class AttachmentDao: UpsertBaseDao<DatabaseAttachment>() {
    /**
     * The return type is non-null, so a missing row makes the implementation throw.
     */
    @Query("SELECT * FROM DatabaseAttachment WHERE id = :fileId")
    abstract suspend fun read(fileId: String): DatabaseAttachment

    @Query("SELECT * FROM DatabaseAttachment WHERE parentEntryId = :parentEntryId")
    abstract suspend fun readAll(parentEntryId: String): List<DatabaseAttachment>
}
