package com.salesforce.android.smi.database.room.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import java.util.UUID

/**
 * One entry of a conversation. entryId is the key; identifier is the server's id, unique as well,
 * and the key that streaming tokens and replies point at. The status is stored as an integer
 * through ConversationEntryStatusConverter.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = DatabaseConversation::class,
            parentColumns = ["identifier"],
            childColumns = ["conversationId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index(value = ["conversationId", "transcriptedTimestamp"], unique = true),
        Index(value = ["conversationId", "identifier"], unique = true),
        Index(value = ["identifier"], unique = true),
    ],
)
internal data class DatabaseConversationEntry(
    val senderDisplayName: String,
    val conversationId: UUID,
    val identifier: String,
    val entryType: ConversationEntryType,
    val transcriptedTimestamp: Long?,
    val timestamp: Long,
    val status: ConversationEntryStatus,
    @Embedded
    val error: DatabaseNetworkError? = null,
    @PrimaryKey
    val entryId: String,
    @ColumnInfo(defaultValue = "true")
    val isDirty: Boolean = true,
)
