/*
 * Runs conversation entries through the SDK's Moshi adapters. entryJson wraps a payload in a full
 * entry with ' turned into ", and read parses it. The tests check four things: each payload kind
 * parses to its expected class and writes back the same JSON tree; unknown names fall back to
 * Unknown where a type has one; absent optional fields take defaults; and filterInvalid drops
 * unwanted participant roles.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry

import adapters.MoshiAdapterFactory
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.filterInvalid
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * Conversation entries through the SDK's Moshi setup (as MapConverter builds it). Samples are
 * written with ' for ".
 */
class ConversationEntryJsonTest {
    /**
     * MoshiAdapterFactory is the only adapter added to this builder, so every polymorphic payload,
     * format and enum below is decoded through it.
     */
    private val moshi = Moshi.Builder().add(MoshiAdapterFactory()).build()
    private val entries = moshi.adapter(ConversationEntry::class.java)
    /**
     * Parses JSON into plain maps and lists, so two documents compare equal whatever their key
     * order or spacing.
     */
    private val tree = moshi.adapter(Any::class.java)

    /**
     * The ' to " swap runs over the whole string, so no payload or ID may contain a literal
     * apostrophe.
     */
    private fun entryJson(payload: String) = ("{'entryId':'e','identifier':'e','conversationId':'$ID'," +
        "'sender':{'subject':'s','isLocal':false,'roleType':'Agent','displayName':'Bo'}," +
        "'senderDisplayName':'Bo','entryType':'Message','status':'Sent','timestamp':7,'payload':$payload}")
        .replace('\'', '"')

    /**
     * !! fails the test at once if the adapter returns null instead of an entry.
     */
    private fun read(payload: String): ConversationEntry = entries.fromJson(entryJson(payload))!!

    /**
     * Wraps an abstract message in a Message payload with id p.
     */
    private fun message(message: String) = "{'id':'p','entryType':'Message','abstractMessage':$message}"

    /**
     * One Add operation whose participant uses the given name as both subject and role, so an
     * unrecognised role tests the Unknown fallback.
     */
    private fun participant(role: String) =
        "{'operation':'Add','participant':{'subject':'$role','isLocal':false,'roleType':'$role','displayName':'X'},'displayName':'X'}"

    /**
     * For a Message payload the class compared is that of its content, e.g. TextFormat; for every
     * other payload it is the payload's own class.
     */
    private val EntryPayload.kind: Class<*>
        get() = if (this is EntryPayload.MessagePayload) content.javaClass else javaClass

    @Test
    fun eachPayloadKindIsReadAndWrittenBack() {
        // Each sample is keyed by the class it must parse to; fields not listed must not appear on
        // output, since the written entry is compared tree for tree with the input.
        val samples = mapOf(
            EntryPayload.RoutingResultPayload::class.java to "{'id':'p','entryType':'RoutingResult','recordId':'r'," +
                "'failureType':'None','routingType':'Initial','failureReason':''," +
                "'estimatedWaitTime':{'isEWTRequested':true,'estimatedWaitTimeInSeconds':60},'isEwtAvailable':true}",
            EntryPayload.RoutingWorkResultPayload::class.java to "{'id':'p','entryType':'RoutingWorkResult','workType':'Accepted'}",
            EntryPayload.AcknowledgeDeliveryPayload::class.java to "{'id':'p','entryType':'DeliveryAcknowledgement'," +
                "'acknowledgedConversationEntryIdentifier':'e0','acknowledgementTimestamp':5}",
            EntryPayload.AcknowledgeReadPayload::class.java to "{'id':'p','entryType':'ReadAcknowledgement'," +
                "'acknowledgedConversationEntryIdentifier':'e0','acknowledgementTimestamp':6}",
            EntryPayload.ParticipantChangedPayload::class.java to
                "{'id':'p','entryType':'ParticipantChanged','entries':[${participant("Agent")}]}",
            EntryPayload.ProgressIndicatorPayload::class.java to "{'id':'p','entryType':'ProgressIndicator'," +
                "'progressIndicator':{'progressMessage':{'text':'Working'}}}",
            EntryPayload.StreamingTokenPayload::class.java to "{'id':'p','entryType':'StreamingToken','streamingToken':" +
                "{'tokenType':'MessageStreamingToken','sequenceNumber':1,'timestamp':2,'targetMessageIdentifier':'m'," +
                "'turnId':'t','token':{'type':'StreamingTextFormat','text':'Hel'}}}",
            StaticContentFormat.TextFormat::class.java to message("{'messageType':'StaticContentMessage','id':'m'," +
                "'staticContent':{'formatType':'Text','text':'Hi','citationContent':{'citations':[{'citedReference':" +
                "{'citedReferenceType':'Link','link':{'url':'https://a.example'},'label':'A'},'citedDetails':" +
                "{'citedDetailsType':'InlineMetadata','inlineMetadata':[{'citedLocationOffset':2," +
                "'claim':{'claimStartOffset':0,'claimEndOffset':2}}]}}]}}}"),
            StaticContentFormat.AttachmentsFormat::class.java to message("{'messageType':'StaticContentMessage','id':'m'," +
                "'staticContent':{'formatType':'Attachments','text':'f','attachments':[{'id':'a','name':'a.pdf'," +
                "'mimeType':'application/pdf','url':'https://a.example/a.pdf'},{'id':'b','name':'b.png','mimeType':'image/png'}]}}"),
            StaticContentFormat.RichLinkFormat::class.java to message("{'messageType':'StaticContentMessage','id':'m'," +
                "'staticContent':{'formatType':'RichLink','image':{'id':'i','name':'i.png','mimeType':'image/png'," +
                "'description':'d'},'linkItem':{'url':'https://a.example','titleItem':{'type':'TitleLinkItem','title':'A'}}," +
                "'text':'see'}}"),
            ChoicesFormat.QuickRepliesFormat::class.java to message("{'messageType':'ChoicesMessage','id':'m','choices':" +
                "{'formatType':'QuickReplies','optionItems':[{'type':'TitleOptionItem','optionId':'o'," +
                "'titleItem':{'type':'DefaultTitleItem','title':'Yes'}}],'text':'Ok?'}}"),
            ChoicesResponseFormat.ChoicesResponseSelectionsFormat::class.java to message("{'messageType':" +
                "'ChoicesResponseMessage','id':'m','inReplyToMessageId':'m0','choicesResponse':{'formatType':'Selections'," +
                "'selectedOptions':[{'optionId':'o','optionValue':'Yes'}]},'isNewMessagingSession':false}"),
            FormFormat.InputsFormat::class.java to message("{'messageType':'FormMessage','id':'m','form':{'formatType':" +
                "'Inputs','formTitle':{'title':'T'},'message':{'title':'M'},'sections':[{'sectionType':'SingleInputSection'," +
                "'input':{'inputType':'TextInput','id':'i','label':{'type':'DefaultTitleItem','title':'Name'}," +
                "'required':true,'maximumCharacterCount':20},'submitForm':true}]},'routingAttributes':{'k':'v'},'language':'en'}"),
            FormResponseFormat.InputsFormResponseFormat::class.java to message("{'messageType':'FormResponseMessage'," +
                "'id':'m','formResponse':{'formatType':'Inputs','formTitle':{'type':'DefaultTitleItem','title':'T'}," +
                "'inputValues':[{'inputValueType':'SingleInputValue','inputId':'i','value':{'valueType':'TextValue'," +
                "'textValue':'Ann'}}]}}"),
            FormResponseFormat.ResultFormResponseFormat::class.java to message("{'messageType':'FormResponseMessage'," +
                "'id':'m','formResponse':{'formatType':'Result','result':{'resultType':'FormRecordsResult'," +
                "'records':[{'recordReferenceId':'r','isCreated':true}]}}}"),
        )
        // For each sample, the payload class is checked first, then the written JSON is parsed and
        // compared with the parsed input.
        samples.forEach { (kind, payload) ->
            val entry = read(payload)
            assertEquals(kind, entry.payload.kind)
            // Comparing parsed trees checks that writing back adds or drops no field; the class
            // name labels any failure.
            assertEquals(kind.simpleName, tree.fromJson(entryJson(payload)), tree.fromJson(entries.toJson(entry)))
        }
    }

    @Test
    fun unknownEnumNamesReadAsUnknown() {
        // Timeout and Later are not known names, yet parsing succeeds with Unknown for both enums.
        val routing = read("{'id':'p','entryType':'RoutingResult','failureType':'Timeout','routingType':'Later'}").payload
            as EntryPayload.RoutingResultPayload
        assertEquals(RoutingFailureType.Unknown, routing.failureType)
        assertEquals(RoutingType.Unknown, routing.routingType)

        // An unknown entryType gives UnknownEntryPayload with entryType UnknownEntry instead of an
        // error.
        val unknown = read("{'id':'p','entryType':'Poll'}").payload
        assertEquals(EntryPayload.UnknownEntryPayload::class.java, unknown.javaClass)
        assertEquals(ConversationEntryType.UnknownEntry, unknown.entryType)

        // Bot is not a known role, so the participant's roleType reads as Unknown.
        val change = read("{'id':'p','entryType':'ParticipantChanged','entries':[${participant("Bot")}]}").payload
            as EntryPayload.ParticipantChangedPayload
        assertEquals(ParticipantRoleType.Unknown, change.entries.single().participant.roleType)

        // A family without an Unknown member rejects a kind it does not know.
        assertThrows(JsonDataException::class.java) {
            // Wheel is not a choices format, and parsing throws instead of falling back.
            read(message("{'messageType':'ChoicesMessage','id':'m','choices':{'formatType':'Wheel','text':'?'}}"))
        }
    }

    @Test
    fun missingOptionalFieldsTakeTheirDefaults() {
        // Only failureType and routingType are given; recordId, failureReason and
        // estimatedWaitTime default to null and isEwtAvailable to false.
        val routing = read("{'id':'p','entryType':'RoutingResult','failureType':'None','routingType':'Transfer'}").payload
            as EntryPayload.RoutingResultPayload
        assertEquals(listOf(null, null, null), listOf(routing.recordId, routing.failureReason, routing.estimatedWaitTime))
        assertEquals(false, routing.isEwtAvailable)

        // optionItems may be empty; the four message-level fields missing from the JSON read as
        // null.
        val choices = (read(message("{'messageType':'ChoicesMessage','id':'m','choices':{'formatType':'QuickReplies'," +
            "'optionItems':[],'text':'?'}}")).payload as EntryPayload.MessagePayload).abstractMessage as Message.ChoicesMessage
        assertEquals(listOf(null, null, null, null), listOf(choices.inReplyToMessageId, choices.routingAttributes, choices.language, choices.isNewMessagingSession))

        // A rich link without an image parses with image set to null.
        val link = read(message("{'messageType':'StaticContentMessage','id':'m','staticContent':{'formatType':'RichLink'," +
            "'linkItem':{'url':'u','titleItem':{'type':'TitleLinkItem','title':'A'}}}}")).payload as EntryPayload.MessagePayload
        assertNull((link.content as StaticContentFormat.RichLinkFormat).image)

        // A required field stays required.
        assertThrows(JsonDataException::class.java) { read("{'id':'p','entryType':'RoutingResult','failureType':'None'}") }
    }

    @Test
    fun filterInvalidDropsSupervisorsAndRouters() {
        // Builds a ParticipantChanged payload with one entry per role, in the order given.
        fun changed(vararg roles: String) = read("{'id':'p','entryType':'ParticipantChanged','entries':[" +
            roles.joinToString(",") { participant(it) } + "]}").payload as EntryPayload.ParticipantChangedPayload

        // Agent and Chatbot stay in their original order while Supervisor and Router are dropped.
        val kept = changed("Supervisor", "Agent", "Router", "Chatbot").filterInvalid()!!
        assertEquals(listOf(ParticipantRoleType.Agent, ParticipantRoleType.Chatbot), kept.entries.map { it.participant.roleType })
        // When every entry is dropped, filterInvalid returns null rather than an empty payload.
        assertNull(changed("Router", "Supervisor").filterInvalid())
    }

    private companion object {
        /**
         * Conversation id written into every entry by entryJson.
         */
        const val ID = "1b4e28ba-2fa1-11d2-883f-0016d3cca427"
    }
}
