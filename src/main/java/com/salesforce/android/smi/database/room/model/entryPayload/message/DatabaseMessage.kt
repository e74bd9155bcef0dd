/*
 * Stores the message part of a conversation entry: its type, format, optional text, reply target,
 * reason, identifier and revision flag. The key entryId is also the foreign key to
 * DatabaseConversationEntry, so an entry has at most one message row, and that row follows the
 * entry on delete or key change.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.message

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * The message payload of an entry. formatType is stored through FormatTypeConverter. A reply
 * points at the entry it answers through inReplyToMessageId.
 */
@Entity(
    foreignKeys = [ForeignKey(
            entity = DatabaseConversationEntry::class,
            parentColumns = ["entryId"],
            childColumns = ["entryId"],
            onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE,
        )],
    indices = [Index(value = ["entryId", "inReplyToMessageId"], unique = true)],
)
/**
 * The column defaults match the Kotlin defaults, so rows inserted without identifier or wasRevised
 * read back as "-1" and null.
 */
internal data class DatabaseMessage(
    @PrimaryKey
    val entryId: String,
    val messageType: Message.ConversationEntryMessageType,
    val formatType: MessageFormat.FormatType,
    val text: String? = null,
    val inReplyToMessageId: String? = null,
    val messageReason: MessageReason? = null,
    @ColumnInfo(defaultValue = "-1")
    val identifier: String = "-1",
    @ColumnInfo(defaultValue = "NULL")
    val wasRevised: Boolean? = null,
)
