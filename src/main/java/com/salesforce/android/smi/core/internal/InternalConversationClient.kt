/*
 * Sends, retries and reads the entries of one conversation, using the stores, network client,
 * event stream and scope that its InternalCoreClient owns. Every outgoing message goes through
 * send, post, deliver and upload in that order: the entry is stored as Sending, posted, and then
 * marked Sent or Error with the failure's message and HTTP code. A 404 from the post makes deliver
 * create the conversation through core and post the message once more, flagged as a new session.
 * Pre-chat values submitted without creating the conversation wait in pendingConfiguration until
 * that creation uses them. Typing indicators keep a flag and a timer job, so that only one
 * "started" goes out per burst of calls and one "stopped" goes out after the last call.
 */
package com.salesforce.android.smi.core.internal

import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.request.AcknowledgementsRequest
import com.salesforce.android.smi.network.internal.dto.request.EntryRequest
import com.salesforce.android.smi.network.internal.dto.request.MessageRequest
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * The [ConversationClient] of one conversation of [core]. A sent entry is saved first (Sending), then
 * marked Sent, or Error with the reason, by the answer of the service; the conversation is created
 * on the service with the first entry sent to it when it does not exist there yet.
 */
@Suppress("TooManyFunctions")
internal class InternalConversationClient(
    private val core: InternalCoreClient,
    private val conversationId: UUID,
) : ConversationClient {
    /**
     * These are getters, so each access reads core's instance, and every conversation client of
     * the same core shares one set of stores and one network client.
     */
    private val conversationStore get() = core.conversationStore
    private val entryStore get() = core.entryStore
    private val network get() = core.network

    /** Pre-chat submitted without creating the conversation: used when it is created. */
    @Volatile
    private var pendingConfiguration: RemoteConfiguration? = null

    /**
     * True between a sent "typing started" and the timed "typing stopped", so repeated calls send
     * the start only once.
     */
    @Volatile
    private var typing = false
    /**
     * The pending "typing stopped" timer; each sendTypingEvent call cancels it and replaces it.
     */
    private var typingStop: Job? = null

    /**
     * Emits Loading, then for each change of the stored row either Success with it or Empty when
     * no row has this id (a limit of 1 is asked). A store exception becomes one Error item, after
     * which the flow completes.
     */
    override val conversation: Flow<Result<Conversation>> = flow {
        emit(Result.Loading)
        emitAll(
            conversationStore.readListAsFlow(1, conversationId).map<List<Conversation>, Result<Conversation>> { list ->
                list.firstOrNull()?.let { Result.Success(it) } ?: Result.Empty
            }
        )
    }.catch { emit(Result.Error(it)) }

    /**
     * Any CoreEvent that is not a ConversationEvent casts to null and is dropped, as is an entry
     * of another conversation.
     */
    override val events: Flow<CoreEvent> =
        core.events.filter { (it as? CoreEvent.ConversationEvent)?.conversationEntry?.conversationId == conversationId }

    /**
     * Pages of PAGE_SIZE entries come from the entry store, which is given core.fetchEntries as
     * its loader of service pages.
     */
    override fun conversationEntriesPaged(): Flow<Result<PagingData<ConversationEntry>>> =
        entryStore.readRemotePagedList(PAGE_SIZE, conversationId, core::fetchEntries)

    // ------------------------ sending ------------------------

    override suspend fun sendMessage(message: String): Result<ConversationEntry> =
        send(Message.StaticContentMessage(id = newId(), content = StaticContentFormat.TextFormat(message)))

    /**
     * Every reply kind is turned into a single SelectionsOptionItem, so the service always
     * receives the same response shape.
     */
    override suspend fun sendReply(reply: OptionItem): Result<ConversationEntry> {
        // A title option uses its optionValue's title when set and otherwise its titleItem's
        // title; a selection already carries its text as optionValue.
        val title = when (reply) {
            is OptionItem.TypedOptionItem.TitleOptionItem -> (reply.optionValue ?: reply.titleItem).title
            is OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem -> reply.title
            is OptionItem.SelectionsOptionItem -> reply.optionValue
        }
        // The reply's parentEntryId is both the parent of the selection and the message this
        // response answers.
        val selection = OptionItem.SelectionsOptionItem(reply.optionId, reply.parentEntryId, title)
        return send(
            Message.ChoicesResponseMessage(
                id = newId(),
                inReplyToMessageId = reply.parentEntryId,
                content = ChoicesResponseFormat.ChoicesResponseSelectionsFormat(listOf(selection)),
            )
        )
    }

    /** Sends the answers entered in [form] (its text inputs and picked options). */
    override suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry> {
        // The when has no else, so a new FormFormat kind stops this line from compiling until it
        // is handled.
        val inputs = when (val content = form.content) {
            is FormFormat.InputsFormat -> content
        }
        // Each section yields its one input. Text inputs with no value, option pickers with
        // nothing picked and any other input kind are then dropped, so values can be shorter than
        // sections, or empty.
        val values = inputs.sections.map { section ->
            when (section) {
                is InputSection.SingleInputSection -> section.input
            }
        }.mapNotNull { input ->
            when (input) {
                is Input.TextInput -> input.value?.let { InputValue.SingleInputValue(input.id, input.label, Value.TextValue(it)) }
                is Input.OptionPickerInput -> input.selectedOption?.let {
                    // The picked option is sent with the form's id as its parent, titled by
                    // optionValue when set and otherwise by titleItem.
                    val selection = OptionItem.SelectionsOptionItem(it.optionId, form.id, (it.optionValue ?: it.titleItem).title)
                    InputValue.SelectedOptionsInputValue(input.id, input.label, listOf(selection))
                }
                else -> null
            }
        }
        // The form title is sent back with the answers, and the response is linked to the form by
        // its id.
        return send(
            Message.FormResponseMessage(
                id = newId(),
                inReplyToMessageId = form.id,
                content = FormResponseFormat.InputsFormResponseFormat(inputs.formTitle, values),
            )
        )
    }

    /**
     * The message id is shared by the message and its entry; the asset gets a separate new id,
     * which also names its local copy.
     */
    override suspend fun sendFile(file: File, description: String?): Result<ConversationEntry> {
        val id = newId()
        // A file whose type FileUtil cannot tell is sent as a generic binary type.
        val mimeType = FileUtil.getMimeType(file) ?: OCTET_STREAM
        // This file: URI is what retry later turns back into a File to upload again.
        val url = file.toURI().toString()
        // The image check runs before the PDF check; any other type becomes an UnknownAsset.
        val asset = when {
            FileUtil.isImage(mimeType) -> FileAsset.ImageAsset(newId(), id, url, file.name, mimeType, file)
            FileUtil.isPdf(mimeType) -> FileAsset.PdfAsset(newId(), id, url, file.name, mimeType, file)
            else -> FileAsset.UnknownAsset(newId(), id, url, file.name, mimeType, file)
        }
        // The copy that the feed and the attachment viewer read until the service's copy is downloaded.
        FileUtil.attachmentFile(asset.id, mimeType)?.let { file.copyTo(it, overwrite = true) }
        // Passing the file makes upload send a multipart request instead of a plain message.
        return send(Message.StaticContentMessage(id = id, content = StaticContentFormat.AttachmentsFormat(description, listOf(asset))), file)
    }

    /**
     * The entry id equals the message id, so the status updates in post and retry find this saved
     * row. The sender is the local participant, and the timestamp is this device's clock.
     */
    private suspend fun send(message: Message, file: File? = null): Result<ConversationEntry> {
        val entry = CoreConversationEntry(
            entryId = message.id,
            conversationId = conversationId,
            sender = core.localParticipant(),
            senderDisplayName = "",
            payload = EntryPayload.MessagePayload(message.id, message),
            status = ConversationEntryStatus.Sending,
            timestamp = System.currentTimeMillis(),
        )
        // The entry is stored before any network call, so the feed shows it while it is being
        // sent, and a failure has a row to be recorded on.
        entryStore.save(entry)
        return post(entry, message, file)
    }

    /** Sends [message] of [entry] and records the outcome on the saved entry. */
    private suspend fun post(entry: ConversationEntry, message: Message, file: File?): Result<ConversationEntry> = try {
        // The lambda given to updateStatus clears an error stored by an earlier failed attempt;
        // when it runs is up to entryStore.
        deliver(message, file)
        entryStore.updateStatus(entry.entryId, ConversationEntryStatus.Sent) {
            entryStore.updateError(entry.entryId, null, null)
        }
        // A CoreConversationEntry comes back as a copy marked Sent; any other ConversationEntry
        // comes back unchanged, with the status it had.
        Result.Success((entry as? CoreConversationEntry)?.copy(status = ConversationEntryStatus.Sent, error = null) ?: entry)
    } catch (e: CancellationException) {
        // Cancellation is passed on without touching the row, so the entry stays in the status it
        // had when the call was cancelled (Sending).
        throw e
    } catch (e: Exception) {
        // For example, a rejection with HTTP 417 stores code 417 with its message; a failure that
        // is not HTTP stores a null code.
        entryStore.updateStatus(entry.entryId, ConversationEntryStatus.Error) {
            entryStore.updateError(entry.entryId, e.message, (e as? HttpException)?.code())
        }
        Result.Error(e)
    }

    /** Posts [message]; creates the conversation first when the service does not know it (404). */
    private suspend fun deliver(message: Message, file: File?) {
        try {
            upload(message, file)
        } catch (e: HttpException) {
            // Only 404 leads to creation; any other HTTP error, and every non-HTTP failure, goes
            // up to post and is recorded as Error.
            if (e.code() != InternalCoreClient.HTTP_NOT_FOUND) throw e
            // pendingConfiguration may be null, in which case core falls back to its last
            // retrieved configuration or fetches one. orThrow turns a failed creation into an
            // exception, so post records it as Error.
            core.createConversation(conversationId, pendingConfiguration).orThrow()
            // Cleared once used, so a later creation does not send the same pre-chat values again.
            pendingConfiguration = null
            // apply sets the flag on the message object itself before the second upload. A second
            // 404 is not caught here and reaches post.
            upload(message.apply { isNewMessagingSession = true }, file)
        }
    }

    private suspend fun upload(message: Message, file: File?) {
        // The request is built on each upload, so the second upload in deliver carries the
        // new-session flag.
        val request = MessageRequest(message, core.configuration.developerName)
        network.authorized { authorization ->
            if (file == null) {
                network.api.sendMessage(authorization, conversationId.toString(), request)
            } else {
                // The file is streamed as the body, typed by its MIME type; toMediaTypeOrNull
                // gives null for a string it cannot parse.
                val body = file.asRequestBody((FileUtil.getMimeType(file) ?: OCTET_STREAM).toMediaTypeOrNull())
                // The multipart part is named FILE_PART and carries the file's own name, alongside
                // the message request.
                network.api.sendFile(authorization, conversationId.toString(), request, MultipartBody.Part.createFormData(FILE_PART, file.name, body))
            }
        }
    }

    /**
     * Without a configuration, the message goes out with whatever routing attributes it already
     * holds.
     */
    override suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry> =
        retry(conversationEntry, null)

    /** Sends a failed entry again with the pre-chat values of [remoteConfiguration] (asked for with HTTP 417). */
    override suspend fun retryEntry(conversationEntry: ConversationEntry, remoteConfiguration: RemoteConfiguration): Result<ConversationEntry> =
        retry(conversationEntry, core.preChatFields(remoteConfiguration).routingAttributes())

    /**
     * Only the first attachment's file is sent again. A url that URI or File rejects, such as one
     * that is not a file: URI, leaves file null, so the message is posted without a multipart
     * part.
     */
    private suspend fun retry(entry: ConversationEntry, routingAttributes: Map<String, String>?): Result<ConversationEntry> {
        val message = (entry.payload as? EntryPayload.MessagePayload)?.abstractMessage
            ?: return Result.Error(IllegalArgumentException("Only a message can be sent again, not ${entry.entryType}"))
        // A file is sent again from its copy on this device.
        val file = (message.content as? StaticContentFormat.AttachmentsFormat)?.attachments?.firstOrNull()?.url
            ?.let { url -> runCatching { File(URI(url)) }.getOrNull() }
        // Only the status is reset; the stored entry is not rewritten. post then marks it Sent or
        // Error as it does for a first send.
        entryStore.updateStatus(entry.entryId, ConversationEntryStatus.Sending)
        return post(entry, routingAttributes?.let { message.withRoutingAttributes(it) } ?: message, file)
    }

    /**
     * The three kinds that can be sent are rebuilt with the new attributes in place of their old
     * ones, passing the other fields positionally in constructor order. Any other kind comes back
     * unchanged, without the attributes.
     */
    private fun Message.withRoutingAttributes(attributes: Map<String, String>): Message = when (this) {
        is Message.StaticContentMessage ->
            Message.StaticContentMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, attributes, language)
        is Message.ChoicesResponseMessage ->
            Message.ChoicesResponseMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, attributes, language)
        is Message.FormResponseMessage ->
            Message.FormResponseMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, attributes, language)
        else -> this
    }

    // ------------------------ other calls ------------------------

    override suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry> = result {
        // The acknowledgement names the entry by its identifier and is typed as a read
        // acknowledgement.
        val acknowledgement = AcknowledgementsRequest.Acknowledgement(ConversationEntryType.ReadAcknowledgement, conversationEntry.identifier)
        network.authorized { network.api.acknowledgeEntries(it, conversationId.toString(), AcknowledgementsRequest(listOf(acknowledgement))) }
        // The inbound watermark moves only after the service accepted the acknowledgement; a
        // failure ends the block, and the call returns Error.
        conversationStore.updateInboundWatermark(conversationId, conversationEntry.entryId)
        conversationEntry
    }

    override suspend fun retrieveTranscript(): Result<InputStream> = result {
        // The whole PDF is read into memory and the response is closed by use before returning, so
        // the caller's stream does not depend on the connection.
        val pdf = network.authorized { network.api.transcript(it, conversationId.toString(), core.configuration.developerName) }.use { it.bytes() }
        ByteArrayInputStream(pdf)
    }

    override suspend fun endSession(): Result<Unit> = result {
        // The service is told to end the session for this deployment; nothing is changed locally.
        network.authorized { network.api.endSession(it, conversationId.toString(), core.configuration.developerName) }
    }

    override suspend fun submitRemoteConfiguration(remoteConfiguration: RemoteConfiguration, createConversation: Boolean): Result<Conversation> =
        if (createConversation) {
            core.createConversation(conversationId, remoteConfiguration)
        } else {
            result {
                // Kept for deliver, which creates the conversation on the first send that gets a
                // 404.
                pendingConfiguration = remoteConfiguration
                // The conversation row is stored locally with its pre-chat fields (hidden ones
                // filled in) and terms before the service knows it; a null from save becomes an
                // Error.
                conversationStore.save(conversationId, emptyList(), core.preChatFields(remoteConfiguration), remoteConfiguration.termsAndConditions)
                    ?: error("Conversation $conversationId was not saved")
            }
        }

    /** Sends "typing started"; "typing stopped" follows [TYPING_TIMEOUT] after the last call. */
    override suspend fun sendTypingEvent(): Result<Unit> = result {
        // Cancelling the previous timer makes "stopped" follow only the last call. For example,
        // calls at 0 s and 3 s send "started" at 0 s and "stopped" at 8 s.
        typingStop?.cancel()
        // A failed "started" ends the block here, so typing stays false and no timer starts.
        if (!typing) sendEntry(ConversationEntryType.TypingStartedIndicator)
        typing = true
        // The timer runs on core's scope so that it outlives this call; core.destroy cancels it.
        typingStop = core.scope.launch {
            delay(TYPING_TIMEOUT)
            typing = false
            // A failed "stopped" is only logged by result and is not retried.
            result { sendEntry(ConversationEntryType.TypingStoppedIndicator) }
        }
    }

    private suspend fun sendEntry(type: ConversationEntryType) = network.authorized {
        // Each indicator gets a fresh id and this device's current time.
        network.api.sendEntry(it, conversationId.toString(), EntryRequest(newId(), type, System.currentTimeMillis()))
    }

    /**
     * Random UUID text, used for message, asset and indicator ids.
     */
    private fun newId() = UUID.randomUUID().toString()

    companion object {
        // The number of entries per page of the paged feed.
        private const val PAGE_SIZE = 20
        // Milliseconds without a new typing call before "typing stopped" is sent.
        private const val TYPING_TIMEOUT = 5_000L
        // The MIME type used when FileUtil cannot tell a file's type, both for the asset and for
        // the upload.
        private const val OCTET_STREAM = "application/octet-stream"
        // The multipart part name under which upload sends the file.
        private const val FILE_PART = "fileData"
    }
}
