/*
 * Stores a message's rich link (title, URL, the image's asset URL and MIME type, an optional
 * description and a name) under the DatabaseMessage row of parentEntryId.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage

/**
 * The link and its image; the message text is kept in DatabaseMessage.
 */
@Entity(
    primaryKeys = ["parentEntryId", "imageId"],
    foreignKeys = [ForeignKey(
            entity = DatabaseMessage::class,
            parentColumns = ["entryId"],
            childColumns = ["parentEntryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("parentEntryId"), Index(value = ["parentEntryId", "imageId"], unique = true)],
)
/**
 * The key is the message plus imageId, so a message holds at most one row per image, and the row
 * is deleted along with the message.
 */
internal data class DatabaseRichLink(
    val imageId: String,
    val title: String,
    val url: String,
    val assetUrl: String,
    val mimeType: String,
    val description: String?,
    val name: String,
    val parentEntryId: String,
)
