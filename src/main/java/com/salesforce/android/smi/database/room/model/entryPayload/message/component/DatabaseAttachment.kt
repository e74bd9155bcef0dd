/*
 * Stores a message's file attachments by name, MIME type and optional URL, under the
 * DatabaseMessage row named by parentEntryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * The pair key lets one attachment id recur under different messages, but only once per message.
 */
@Entity(
    primaryKeys = ["id", "parentEntryId"],
    foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId")],
)
internal data class DatabaseAttachment(
    val id: String,
    val name: String,
    val mimeType: String,
    val url: String?,
    val parentEntryId: String,
)
