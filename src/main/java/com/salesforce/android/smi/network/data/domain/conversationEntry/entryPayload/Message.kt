/*
 * Models message content as a sealed hierarchy with one subclass per format family. Each subclass
 * passes its ConversationEntryMessageType to the base and maps its content to a family-specific
 * JSON name through @Json on the constructor parameter. inReplyToMessage is @Transient and
 * defaults to null, so a serializer skips it and a parsed message has it null until set locally.
 * isNewMessagingSession is a body var, starts null, and is set only by assignment.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A message; [content] holds what it shows (in JSON under the name of its format family:
 * staticContent, choices, choicesResponse, form, formResponse). [inReplyToMessage] is the message
 * answered, when it is at hand (it is never part of the JSON; [inReplyToMessageId] is).
 */
sealed class Message(val messageType: ConversationEntryMessageType) {
    /**
     * Every subclass supplies its own id.
     */
    abstract val id: String
    /**
     * This is null when the message answers nothing.
     */
    abstract val inReplyToMessageId: String?
    abstract val content: MessageFormat
    /**
     * This may be filled locally when the answered message is at hand. Only inReplyToMessageId
     * links a reply to its message in JSON.
     */
    abstract val inReplyToMessage: Message?
    abstract val channelAddressIdentifier: String?

    /** Hidden pre-chat values sent along with the message. */
    abstract val routingAttributes: Map<String, Any?>?
    abstract val language: String?

    var isNewMessagingSession: Boolean? = null

    class StaticContentMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        @param:Json(name = "staticContent") override val content: StaticContentFormat,
        @Transient override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
        override val language: String? = null,
    ) : Message(ConversationEntryMessageType.StaticContentMessage)

    /**
     * Generated adapter: content comes from the "choices" key.
     */
    @JsonClass(generateAdapter = true)
    class ChoicesMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        @param:Json(name = "choices") override val content: ChoicesFormat,
        @Transient override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
        override val language: String? = null,
    ) : Message(ConversationEntryMessageType.ChoicesMessage)

    /**
     * Generated adapter: content comes from the "choicesResponse" key.
     */
    @JsonClass(generateAdapter = true)
    class ChoicesResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        @param:Json(name = "choicesResponse") override val content: ChoicesResponseFormat,
        @Transient override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
        override val language: String? = null,
    ) : Message(ConversationEntryMessageType.ChoicesResponseMessage)

    /**
     * Generated adapter: content comes from the "form" key.
     */
    @JsonClass(generateAdapter = true)
    class FormMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        @param:Json(name = "form") override val content: FormFormat,
        @Transient override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
        override val language: String? = null,
    ) : Message(ConversationEntryMessageType.FormMessage)

    class FormResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        @param:Json(name = "formResponse") override val content: FormResponseFormat,
        @Transient override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
        override val language: String? = null,
    ) : Message(ConversationEntryMessageType.FormResponseMessage)

    /**
     * The order of this enum differs from the order of the subclasses. No subclass in this file
     * passes StreamingToken.
     */
    enum class ConversationEntryMessageType {
        // Each subclass fixes its messageType at construction, and it never changes.
        FormResponseMessage,
        ChoicesMessage,
        StaticContentMessage,
        StreamingToken,
        ChoicesResponseMessage,
        FormMessage,
    }
}
