/*
 * The kinds of conversation entry. Each EntryPayload subclass starts with one of these kinds.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class ConversationEntryType {
    Message,
    ParticipantChanged,
    TypingIndicator,
    TypingStartedIndicator,
    TypingStoppedIndicator,
    ProgressIndicator,
    DeliveryAcknowledgement,
    ReadAcknowledgement,
    RoutingResult,
    RoutingWorkResult,
    StreamingToken,
    /**
     * This is the kind of UnknownEntryPayload.
     */
    UnknownEntry,
}
