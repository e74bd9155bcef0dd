package com.salesforce.android.smi.database.room.model.entryPayload.streamingToken

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult

/**
 * One token of a streamed message, keyed by the message's identifier and its sequence number.
 */
@Entity(
    primaryKeys = ["targetMessageIdentifier", "sequenceNumber"],
    foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["identifier"],
            childColumns = ["targetMessageIdentifier"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
)
internal data class DatabaseStreamingToken(
    val tokenType: StreamingTokenType,
    val sequenceNumber: Int,
    val timestamp: Long,
    val targetMessageIdentifier: String,
    @ColumnInfo(defaultValue = "-1")
    val batchNumber: Int = -1,
    @ColumnInfo(defaultValue = "-1")
    val turnId: String = "-1",
    val text: String? = null,
    @Embedded
    val streamingTokenValidationResult: StreamingTokenValidationResult? = null,
)
