package com.salesforce.android.smi.core

import androidx.paging.PagingData
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.Flow

/**
 * Works on one conversation. The send functions return the entry as sent (or the failure).
 */
interface ConversationClient {
    /**
     * The conversation: [Result.Loading] first, then [Result.Success] once it exists, or
     * [Result.Empty] / [Result.Error] while it does not.
     */
    val conversation: Flow<Result<Conversation>>

    /** Events of this conversation. */
    val events: Flow<CoreEvent>

    /** The entries of the conversation, newest first, loaded page by page. */
    fun conversationEntriesPaged(): Flow<Result<PagingData<ConversationEntry>>>

    suspend fun sendMessage(message: String): Result<ConversationEntry>

    suspend fun sendReply(reply: OptionItem): Result<ConversationEntry>

    suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry>

    suspend fun sendFile(file: File, description: String?): Result<ConversationEntry>

    /** Sends a failed entry again. */
    suspend fun retryEntry(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /** Sends a failed entry again, with the pre-chat values of [remoteConfiguration]. */
    suspend fun retryEntry(
        conversationEntry: ConversationEntry,
        remoteConfiguration: RemoteConfiguration
    ): Result<ConversationEntry>

    suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /** The transcript of the conversation as a PDF. */
    suspend fun retrieveTranscript(): Result<InputStream>

    suspend fun endSession(): Result<Unit>

    /**
     * Submits the pre-chat values of [remoteConfiguration]; creates the conversation with them
     * when [createConversation] is true.
     */
    suspend fun submitRemoteConfiguration(
        remoteConfiguration: RemoteConfiguration,
        createConversation: Boolean
    ): Result<Conversation>

    /** Tells the other participants that the end user is typing. */
    suspend fun sendTypingEvent(): Result<Unit>
}
