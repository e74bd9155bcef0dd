/*
 * Each row is one participant added or removed by a ParticipantChanged entry; many rows can share
 * one entryId, and all go when that entry row is deleted.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation

/**
 * One participant change of a ParticipantChanged entry. unitId is generated on insert (0 means
 * "not saved yet").
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["entryId"],
            childColumns = ["entryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index("entryId")],
)
/**
 * Since the key is generated, a row saved again with unitId 0 gets a fresh key instead of
 * replacing the earlier row; DatabaseEntriesParticipantCrossRef refers to rows by that unitId.
 */
internal data class DatabaseEntries(
    val entryId: String,
    val operation: ParticipantChangedOperation,
    val displayName: String,
    @PrimaryKey(autoGenerate = true)
    val unitId: Long = 0,
)
