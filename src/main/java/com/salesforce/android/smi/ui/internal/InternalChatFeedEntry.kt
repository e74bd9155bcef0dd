package com.salesforce.android.smi.ui.internal

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ChatFeedEntry

/**
 * How the feed shows a conversation entry: in a bubble ([ComposedEntryModel]), as a centred system
 * line ([AutomatedEntryModel]) or not at all ([IgnoredEntryModel]).
 */
internal sealed class InternalChatFeedEntry(entry: ConversationEntry) : ChatFeedEntry.ConversationEntryModel(entry) {

    class ComposedEntryModel(entry: ConversationEntry) : InternalChatFeedEntry(entry) {
        /** Set by the feed's separators: the entry ends a run of entries from one side. */
        var lastInGroup: Boolean = false

        /** Sent by the end user of this device. */
        val isOutboundEntry: Boolean get() = sender.isLocal

        fun isUnread(): Boolean = !isOutboundEntry && status != ConversationEntryStatus.Read
    }

    class AutomatedEntryModel(entry: ConversationEntry) : InternalChatFeedEntry(entry)

    class IgnoredEntryModel(entry: ConversationEntry) : InternalChatFeedEntry(entry)
}
