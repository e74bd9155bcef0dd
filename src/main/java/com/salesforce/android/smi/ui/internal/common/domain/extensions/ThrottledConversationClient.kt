/*
 * Routes UI send, retry and transcript requests to a ConversationClient, with a separate throttle
 * for each action. Each public suspend function packs its arguments into one value (Unit, Pair or
 * Triple) and hands it to that action's throttle, whose callable unpacks it and calls the client.
 * Sending attachments starts one upload per file, and each upload first copies its Uri to a file
 * on the IO dispatcher. Instances come only from the companion's SingletonHolder, because the
 * constructor is private.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.net.Uri

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.common.internal.util.Throttle
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import java.io.InputStream

/**
 * Wraps [ConversationClient] calls in throttles so that repeated calls within [THROTTLE_INTERVAL] are only sent once.
 */
internal class ThrottledConversationClient private constructor(
    private val conversationClient: ConversationClient
) {
    /**
     * Each action has its own throttle instance, so calls are throttled per action rather than
     * across the whole client.
     */
    private val sendReply = Throttle.Factory.first<OptionItem, ConversationEntry>(
        interval = THROTTLE_INTERVAL,
        callable = conversationClient::sendReply
    )

    private val sendMessage = Throttle.Factory.first<String, ConversationEntry>(
        interval = THROTTLE_INTERVAL,
        callable = conversationClient::sendMessage
    )

    private val sendForm = Throttle.Factory.first<Message.FormMessage, ConversationEntry>(
        interval = THROTTLE_INTERVAL,
        callable = conversationClient::sendForm
    )

    /**
     * The client call takes no argument, so this throttle's input type is Unit and the lambda
     * ignores it.
     */
    private val retrieveTranscript = Throttle.Factory.first<Unit, InputStream>(
        interval = THROTTLE_INTERVAL,
        callable = { conversationClient.retrieveTranscript() }
    )

    private val sendAttachments = Throttle.Factory.first<Triple<Context, List<Uri>, String?>, List<Result<ConversationEntry>>>(
        interval = THROTTLE_INTERVAL
    ) { (context, attachments, message) ->
        withContext(Dispatchers.Main) {
            // Starts one coroutine per Uri so the uploads run concurrently. awaitAll returns
            // results in list order, and an empty list yields Success of an empty list. A failed
            // upload stays as an Error item inside the Success.
            attachments.map { attachmentUri ->
                    async {
                        sendAttachment(
                            context = context,
                            uri = attachmentUri,
                            message = message
                        )
                    }
                }
                .awaitAll()
        }.let { Result.Success(it) }
    }

    /**
     * Uses the overload that takes a RemoteConfiguration only when one was passed. A null
     * configuration falls back to the single-argument retry.
     */
    private val retryEntry = Throttle.Factory.first<Pair<ConversationEntry, RemoteConfiguration?>, ConversationEntry>(
        interval = THROTTLE_INTERVAL,
        callable = { (entry, remoteConfiguration) ->
            remoteConfiguration?.let { conversationClient.retryEntry(entry, it) }
                ?: conversationClient.retryEntry(entry)
        }
    )

    internal suspend fun sendAttachment(context: Context, uri: Uri?, message: String? = null): Result<ConversationEntry> {
        return withContext(Dispatchers.IO) {
            // A null uri, or a null from writeToFile, leaves file null and produces the File not
            // found error below.
            val file = uri?.let { context.writeToFile(uri) }
            file?.run {
                conversationClient.sendFile(
                    file = this,
                    description = message
                )
            } ?: Result.Error(
                error = Exception("File not found")
            )
        }
    }

    // Functions
    suspend fun retrieveTranscript() = retrieveTranscript.async(Unit)

    /**
     * Request to retry sending the [conversationEntry].
     *
     * @return The result of sending the retry request.
     * */
    suspend fun retryEntry(
        conversationEntry: ConversationEntry,
        remoteConfiguration: RemoteConfiguration? = null
    ) = retryEntry.async(conversationEntry to remoteConfiguration)

    /**
     * Bundles the arguments into a Triple because each throttle takes a single input value.
     */
    suspend fun sendAttachments(
        context: Context,
        attachmentList: List<Uri>,
        message: String?
    ) = sendAttachments.async(Triple(context, attachmentList, message))

    suspend fun sendForm(form: Message.FormMessage) = sendForm.async(form)

    suspend fun sendMessage(message: String) = sendMessage.async(message)

    suspend fun sendReply(reply: OptionItem) = sendReply.async(reply)

    // Companion
    companion object : SingletonHolder<ThrottledConversationClient, ConversationClient>(creator = ::ThrottledConversationClient) {
        // Shared by all six throttles, so changing it changes the throttle interval of every
        // action at once.
        const val THROTTLE_INTERVAL = 100L
    }
}
