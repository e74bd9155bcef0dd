/*
 * Models what each conversation entry carries as a sealed hierarchy, one class per entry kind, so
 * a when over EntryPayload can be exhaustive. Each subclass passes its ConversationEntryType to
 * the base constructor, which copies it into a mutable entryType. CoreConversationEntry uses that
 * value as its default entryType. Classes annotated @JsonClass get Moshi-generated adapters;
 * MessagePayload, the typing payloads and UnknownEntryPayload have no such annotation here.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators.ProgressIndicator
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.squareup.moshi.JsonClass

/**
 * What a conversation entry carries. [entryType] names the kind and starts as the one of the
 * subclass.
 */
sealed class EntryPayload(entryType: ConversationEntryType) {
    /**
     * Every subclass must supply its own id as a constructor property.
     */
    abstract val id: String

    /**
     * Because this is a var, it can be changed after construction from the subclass's starting
     * kind. An entry built afterwards picks up the new value, but an entry built before does not.
     */
    var entryType: ConversationEntryType = entryType

    /**
     * Wraps a Message. messageReason and wasRevised stay null unless they are given.
     */
    class MessagePayload(
        override val id: String,
        val abstractMessage: Message,
        val messageReason: MessageReason? = null,
        val wasRevised: Boolean? = null,
    ) : EntryPayload(ConversationEntryType.Message) {
        /**
         * This is read through on every access, so it always equals abstractMessage.content.
         */
        val content: MessageFormat
            get() = abstractMessage.content
    }

    /**
     * entries is a var, so the whole list can be replaced after the payload is built.
     */
    @JsonClass(generateAdapter = true)
    class ParticipantChangedPayload(
        override val id: String,
        var entries: List<ParticipantChangedEntry>,
    ) : EntryPayload(ConversationEntryType.ParticipantChanged)

    /**
     * isEwtAvailable is not a constructor parameter. It starts false on every instance and is only
     * changed by assignment afterwards.
     */
    @JsonClass(generateAdapter = true)
    class RoutingResultPayload(
        override val id: String,
        val recordId: String? = null,
        val failureType: RoutingFailureType,
        val routingType: RoutingType,
        val failureReason: String? = null,
        val estimatedWaitTime: EstimatedWaitTime? = null,
    ) : EntryPayload(ConversationEntryType.RoutingResult) {
        /** True when [estimatedWaitTime] may be shown. */
        var isEwtAvailable: Boolean = false
    }

    /**
     * Reports a RoutingWorkType for the conversation.
     */
    @JsonClass(generateAdapter = true)
    class RoutingWorkResultPayload(
        override val id: String,
        val workType: RoutingWorkType,
    ) : EntryPayload(ConversationEntryType.RoutingWorkResult)

    /**
     * Points at the acknowledged entry through its identifier, the server-side id of
     * ConversationEntry, together with the acknowledgement time.
     */
    @JsonClass(generateAdapter = true)
    class AcknowledgeDeliveryPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload(ConversationEntryType.DeliveryAcknowledgement)

    /**
     * Has the same shape as the delivery acknowledgement but a different entry kind.
     */
    @JsonClass(generateAdapter = true)
    class AcknowledgeReadPayload(
        override val id: String,
        val acknowledgedConversationEntryIdentifier: String,
        val acknowledgementTimestamp: Long,
    ) : EntryPayload(ConversationEntryType.ReadAcknowledgement)

    /**
     * Carries one StreamingToken.
     */
    @JsonClass(generateAdapter = true)
    class StreamingTokenPayload(
        override val id: String,
        val streamingToken: StreamingToken,
    ) : EntryPayload(ConversationEntryType.StreamingToken) {
        /** The text of a message token, null for other tokens. */
        val text: String?
            get() = when (val token = (streamingToken as? StreamingToken.MessageStreamingToken)?.token) {
                is StreamingTokenMessageFormat.StreamingTextFormat -> token.text
                // For a MessageStreamingToken whose token is StreamingTextFormat with text "Hel",
                // text is "Hel". The safe cast yields null for any other token. Because this when
                // is an expression over a sealed type, adding a StreamingTokenMessageFormat
                // subclass needs a new branch here.
                null -> null
            }
    }

    /**
     * Carries one ProgressIndicator.
     */
    @JsonClass(generateAdapter = true)
    class ProgressIndicatorPayload(
        override val id: String,
        val progressIndicator: ProgressIndicator,
    ) : EntryPayload(ConversationEntryType.ProgressIndicator)

    /**
     * The typing payloads carry only an id and differ only in their kind.
     */
    class TypingIndicatorPayload(override val id: String) : EntryPayload(ConversationEntryType.TypingIndicator)

    class TypingStartedIndicatorPayload(override val id: String) :
        EntryPayload(ConversationEntryType.TypingStartedIndicator)

    class TypingStoppedIndicatorPayload(override val id: String) :
        EntryPayload(ConversationEntryType.TypingStoppedIndicator)

    /** A payload of a kind this SDK does not know. */
    class UnknownEntryPayload(override val id: String) : EntryPayload(ConversationEntryType.UnknownEntry)
}
