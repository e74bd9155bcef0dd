package com.salesforce.android.smi.core.events

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

/**
 * Something that happened, reported by the SDK as it happens.
 */
sealed class CoreEvent {
    sealed class ConversationEvent : CoreEvent() {
        abstract val conversationEntry: ConversationEntry

        /** An entry arrived or changed. */
        data class Entry(override val conversationEntry: ConversationEntry) : ConversationEvent()

        /** The other side is working on an answer. */
        data class ProgressIndicator(override val conversationEntry: ConversationEntry) : ConversationEvent()
    }
}
