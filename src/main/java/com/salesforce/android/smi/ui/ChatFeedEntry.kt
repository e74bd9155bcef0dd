package com.salesforce.android.smi.ui

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.ui.internal.SyntheticEntryType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.senderWithDisplayName

/**
 * One item of the chat feed: a conversation entry, the typing or progress indicator, or an item the
 * feed adds itself (date break, pre-chat receipt).
 */
sealed class ChatFeedEntry {
    abstract val timestamp: Long

    /** The entry type's name ("Message" for messages), or the kind of item the feed added. */
    abstract val contentType: String

    open class ConversationEntryModel(val entry: ConversationEntry) : ChatFeedEntry(), ConversationEntry by entry {
        override val timestamp: Long get() = entry.timestamp
        override val contentType: String get() = entryType.name
    }

    /**
     * The latest indicator [model] and the [participants] whose indicators are active; none means
     * the indicator is over.
     */
    class ProgressIndicatorModel(
        val model: ConversationEntry,
        participants: List<ConversationEntry>,
    ) : ChatFeedEntry(), ConversationEntry by model {
        val participants: List<Participant> = participants.map { it.senderWithDisplayName }
        override val timestamp: Long get() = model.timestamp
        override val contentType: String get() = entryType.name
        val isActive: Boolean get() = participants.isNotEmpty()
        val isTypingIndicatorEntry: Boolean
            get() = entryType == ConversationEntryType.TypingIndicator || entryType == ConversationEntryType.TypingStartedIndicator
    }

    class DateBreakModel(val id: String, override val timestamp: Long) : ChatFeedEntry() {
        constructor(timestamp: Long) : this(timestamp.toString(), timestamp)

        override val contentType: String get() = SyntheticEntryType.DateBreakHeader.name
    }

    class PreChatReceiptModel(val id: String, override val timestamp: Long) : ChatFeedEntry() {
        constructor(timestamp: Long) : this(timestamp.toString(), timestamp)

        override val contentType: String get() = SyntheticEntryType.PreChatReceipt.name
    }
}
