/*
 * Converts message payloads to a stored message row and rebuilds them from that row and its
 * related format rows. Writing records the message type, the format type and a text taken from the
 * format when it has one. Reading first picks the message type: choices, choices responses, forms
 * and form responses build their own messages. Any of these whose related row is missing, as well
 * as static content and streaming tokens, fall back to a static content message. Static content
 * and choices then pick their format by the stored format type.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.message

import com.salesforce.android.smi.database.mapper.entryPayload.component.asModel
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapDatabaseToOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapDatabaseToSelectionsOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToAttachment
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToCarouselFormat
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToRichLink
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToWebView
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.asModel
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/** The message row of a message entry; its text is the text its format shows, if any. */
internal fun mapToDatabaseMessage(entryId: String, message: EntryPayload.MessagePayload) = DatabaseMessage(
    entryId = entryId,
    messageType = message.abstractMessage.messageType,
    formatType = message.content.formatType,
    text = message.content.text,
    inReplyToMessageId = message.abstractMessage.inReplyToMessageId,
    messageReason = message.messageReason,
    identifier = message.id,
    wasRevised = message.wasRevised,
)

/**
 * Only these five formats expose a top-level text, and every other format stores null.
 */
private val MessageFormat.text: String?
    get() = when (this) {
        is StaticContentFormat.TextFormat -> text
        is StaticContentFormat.AttachmentsFormat -> text
        is StaticContentFormat.RichLinkFormat -> text
        is ChoicesFormat.QuickRepliesFormat -> text
        is ChoicesFormat.DisplayableOptionsFormat -> text
        else -> null
    }

/** The payload of a message entry from its message row and the rows of its format. */
internal fun mapToMessagePayload(input: DatabaseMessageWithRelated): EntryPayload.MessagePayload {
    val row = input.message
    val message: Message = when (row.messageType) {
        // A choices message is always built, and its format is chosen by the stored format type.
        ConversationEntryMessageType.ChoicesMessage ->
            Message.ChoicesMessage(row.identifier, row.inReplyToMessageId, mapToChoicesFormat(input))
        // The selections are rebuilt from this entry's choice rows.
        ConversationEntryMessageType.ChoicesResponseMessage -> Message.ChoicesResponseMessage(
            row.identifier,
            row.inReplyToMessageId,
            ChoicesResponseFormat.ChoicesResponseSelectionsFormat(mapDatabaseToSelectionsOptionItemsList(row.entryId, input.choices)),
        )
        // A form message without its inputs row falls back to static content.
        ConversationEntryMessageType.FormMessage -> input.formInputs?.let { Message.FormMessage(row.identifier, row.inReplyToMessageId, it.asModel()) }
        // The result type stored on the response row decides which of three response formats is
        // built, from its error, record or input value rows.
        ConversationEntryMessageType.FormResponseMessage -> input.formResponse?.let { response ->
            val format = when (response.formResponse.resultType) {
                FormResult.FormResultType.FormErrorResult -> FormResponseFormat.ResultFormResponseFormat(FormResult.FormErrorResult(response.formErrors.asModel()))
                FormResult.FormResultType.FormRecordsResult -> FormResponseFormat.ResultFormResponseFormat(FormResult.FormRecordsResult(response.recordResults.asModel()))
                // A missing form title becomes an empty title item.
                FormResult.FormResultType.FormInputsResponse ->
                    FormResponseFormat.InputsFormResponseFormat(TitleItem.DefaultTitleItem(response.formResponse.formTitle.orEmpty()), response.inputValues.asModel())
            }
            Message.FormResponseMessage(row.identifier, row.inReplyToMessageId, format)
        }
        // Returning null here sends these types to the static content fallback below.
        ConversationEntryMessageType.StaticContentMessage, ConversationEntryMessageType.StreamingToken -> null
    } ?: Message.StaticContentMessage(row.identifier, row.inReplyToMessageId, mapToStaticContentFormat(input))
    // The payload id, reason and revised flag come straight from the row, whichever message was
    // built.
    return EntryPayload.MessagePayload(row.identifier, message, row.messageReason, row.wasRevised)
}

/**
 * Attachments, rich links and web views build their own formats. A rich link or web view with no
 * related row, and any other format type, become a text format with the row's text, or empty text,
 * and its citations.
 */
private fun mapToStaticContentFormat(input: DatabaseMessageWithRelated): StaticContentFormat {
    val row = input.message
    return when (row.formatType) {
        StaticContentFormat.StaticContentFormatType.Attachments ->
            StaticContentFormat.AttachmentsFormat(row.text, input.attachments.map { mapToAttachment(it) })
        // The rich link gets the row's text, or empty text when there is none.
        StaticContentFormat.StaticContentFormatType.RichLink -> input.richLink?.let { mapToRichLink(it, row.text.orEmpty()) }
        StaticContentFormat.StaticContentFormatType.WebView -> input.webView?.let { mapToWebView(it) }
        else -> null
    } ?: StaticContentFormat.TextFormat(row.text.orEmpty(), input.citations.asModel())
}

/**
 * Carousels come from the carousel rows, and quick replies get empty text when none is stored. Any
 * other format type becomes displayable options that keep a null text.
 */
private fun mapToChoicesFormat(input: DatabaseMessageWithRelated): ChoicesFormat {
    val row = input.message
    return when (row.formatType) {
        ChoicesFormat.ChoicesFormatType.Carousel -> mapToCarouselFormat(row.entryId, input.carousel)
        ChoicesFormat.ChoicesFormatType.QuickReplies ->
            ChoicesFormat.QuickRepliesFormat(mapDatabaseToOptionItemsList(row.entryId, input.options), row.text.orEmpty())
        else -> ChoicesFormat.DisplayableOptionsFormat(mapDatabaseToOptionItemsList(row.entryId, input.options), row.text)
    }
}
