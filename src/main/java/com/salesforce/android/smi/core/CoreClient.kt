package com.salesforce.android.smi.core

import Ae.e_2
import android.content.Context
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.internal.InternalCoreClient
import com.salesforce.android.smi.core.internal.InternalCoreClientFactory
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.internal.dto.response.businesshours.BusinessHoursInfo
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import androidx.paging.PagingData
import com.salesforce.android.smi.common.internal.util.NetworkConnectivityStatus
import com.salesforce.android.smi.core.events.CoreEvent
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * This interface declares many overloads of the conversation queries, so the function-count rule
 * is switched off for it.
 */
@Suppress("TooManyFunctions")
interface CoreClient {

    /**
     * Registers this device with the provided [deviceToken].
     *
     * @param context The [Context] of the current process
     * @param deviceToken [String] to associate registration
     *
     * @return The [Result] of a successful registration, or [Throwable] error indicating the failure.
     */
    suspend fun registerDevice(context: Context, deviceToken: String): Result<Unit>

    /**
     * Deregisters this device.
     *
     * @return The [Result] of a successful deregistration, or [Throwable] error indicating the failure.
     */
    suspend fun deregisterDevice(): Result<Unit>

    /**
     * Revokes the authorization tokens and optionally deregisters this user's device registration.
     *
     * @param deregisterDevice Requests [CoreClient] to also deregister the device used in this session.
     *
     * @return The [Result] of the successfully removed authorization tokens,
     * or a [Throwable] error indicating the failure.
     */
    suspend fun revokeToken(deregisterDevice: Boolean): Result<Unit>

    /**
     * Create a new conversation with the provided [conversationId].
     *
     * @param conversationId The [UUID] of the new conversation.
     * @param remoteConfiguration Remote configuration used to configure the conversation.
     * @return A [Result] of the [Conversation], or a [Throwable] error indicating
     * the failure.
     */
    @Suppress("FunctionName")
    suspend fun createConversation(
        conversationId: UUID,
        remoteConfiguration: RemoteConfiguration? = null
    ): Result<Conversation>

    /**
     * Get Remote Configuration for this Messaging instance
     *
     * @return The [Result] of the [RemoteConfiguration],
     * or a [Throwable] error indicating the failure.
     */
    suspend fun retrieveRemoteConfiguration(): Result<RemoteConfiguration>

    /**
     * Get Business Hours for this Messaging instance.
     *
     * @return The [Result] of the [BusinessHoursInfo], or
     * a [Throwable] error indicating the failure.
     */
    suspend fun retrieveBusinessHours(): Result<BusinessHoursInfo>

    /**
     * Retrieves [Conversation]s.
     *
     * @param limit The maximum number of returned conversations.
     * @param olderThanConversation [Conversation] using this conversation as an anchor,
     * the next returned list of conversations comes from older conversations.
     * @param conversationId [UUID] of a conversation used as an anchor.
     * @param forceRefresh Boolean value to decide if cached values should be used.
     * @return A [Result] of a list of [Conversation]s, with an optional [Throwable] error.
     */
    suspend fun conversations(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Result<List<Conversation>>

    /**
     * Retrieves [Conversation]s.
     *
     * @param limit The maximum number of returned conversations.
     * @param sortedByActivityDescending Boolean value which is TRUE if the conversations should
     * be fetched in the order of their last activity (most recent first). Default to TRUE.
     * @param olderThanConversation [Conversation] using this conversation as an anchor,
     * the next returned list of conversations comes from older conversations.
     * @return A [Result] of a list of [Conversation]s, with an optional [Throwable] error.
     */
    suspend fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Result<List<Conversation>>

    /**
     * A flow of conversations provided by the CoreClient.
     *
     * @param limit The number of returned conversations per batch.
     * @param olderThanConversation [Conversation] to start from.
     * @param conversationId [UUID] of a conversation used as an anchor.
     * @param forceRefresh Boolean value to decide if cached values should be used.
     *
     * @return A flow of [Result] List Conversations, with an optional [Throwable] error
     */
    fun conversationsFlow(
        limit: Int,
        olderThanConversation: Conversation? = null,
        conversationId: UUID? = null,
        forceRefresh: Boolean = false
    ): Flow<Result<List<Conversation>>>

    /**
     * This overload and the ones below do not suspend and return a Flow directly. Each pair differs
     * by parameter type or count, so positional calls stay unambiguous.
     */
    @e_2
    fun conversations(
        limit: Int,
        olderThanConversation: Conversation? = null
    ): Flow<Result<List<Conversation>>>

    /**
     * The second parameter is Boolean here, so a call such as conversationsFlow(10, true, null)
     * binds to this overload and not to the one taking an anchor Conversation.
     */
    fun conversationsFlow(
        limit: Int,
        sortedByActivityDescending: Boolean = true,
        olderThanConversation: Conversation? = null
    ): Flow<Result<List<Conversation>>>

    /**
     * The Boolean second parameter separates this from the overload that takes an anchor
     * Conversation. A call with only limit does not reach this overload, because the one-parameter
     * overload needs no defaults and wins resolution.
     */
    @e_2
    fun conversations(
        limit: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<Result<List<Conversation>>>

    /**
     * Any call with only limit resolves here, since it is the only candidate that fills no
     * defaults. It returns the most-recent-activity-first listing from the newest conversation.
     * For example, conversations(20) becomes conversationsFlow(20, true, null).
     */
    @e_2
    fun conversations(
        limit: Int
    ): Flow<Result<List<Conversation>>> = conversationsFlow(limit, true, null)

    /**
     * A call with pageSize alone always resolves to this overload and not the next one, because it
     * uses no default values.
     */
    fun conversationsPaged(
        pageSize: Int
    ): Flow<Result<PagingData<Conversation>>>

    /**
     * Reached only when sortedByActivityDescending is passed explicitly. If it is omitted, the
     * call goes to the one-parameter overload, so this default never applies.
     */
    fun conversationsPaged(
        pageSize: Int,
        sortedByActivityDescending: Boolean = true
    ): Flow<Result<PagingData<Conversation>>>

    /**
     * Deletes the conversation with the provided [conversationId].
     *
     * @param conversationId The [UUID] of the conversation to be deleted.
     * @return The number of conversations that the delete action successfully updated.
     */
    suspend fun deleteConversation(conversationId: UUID): Int

    /**
     * Creates and returns a new [ConversationClient] with the provided [conversationId].
     *
     * @param conversationId The [UUID] of the [Conversation]
     * to return a [ConversationClient] for. A random one by default.
     * @return A [ConversationClient] with the provided [conversationId]
     *
     * @see [ConversationClient]
     */
    fun conversationClient(conversationId: UUID = UUID.randomUUID()): ConversationClient

    /**
     * Marks the provided [ConversationEntry] as read.
     *
     * @param conversationEntry The [ConversationEntry] to be marked as read.
     * @return A [Result] of the provided [ConversationEntry], or a [Throwable] error.
     */
    suspend fun markAsRead(conversationEntry: ConversationEntry): Result<ConversationEntry>

    /**
     * Retries a failed entry and returns the tentative entry.
     *
     * @param conversationEntry failed entry object
     */
    @e_2
    suspend fun retryEntry(
        conversationEntry: ConversationEntry
    ): Result<ConversationEntry>

    /**
     * Destroys the [CoreClient].
     */
    fun destroy()

    /**
     * A flow that represents the current network status.
     */
    val networkConnectivityStatusFlow: Flow<NetworkConnectivityStatus>

    /**
     * The current network connectivity state.
     */
    @e_2
    val networkConnectivityState: StateFlow<NetworkConnectivityStatus>

    /**
     * Events from the [CoreClient]
     */
    val events: SharedFlow<CoreEvent>

    /**
     * Start the [CoreClient]
     * @param scope A coroutine scope used to launch its work.
     */
    fun start(scope: CoroutineScope)

    /**
     * Stop the [CoreClient]
     */
    fun stop()

    /**
     * Registers a [PreChatValuesProvider].
     */
    fun registerHiddenPreChatValuesProvider(
        provider: PreChatValuesProvider
    )

    /**
     * Registers a [TemplatedUrlValuesProvider].
     */
    fun registerTemplatedUrlValuesProvider(
        provider: TemplatedUrlValuesProvider
    )

    /**
     * Provides the current [Configuration] configured for this instance of the [CoreClient].
     */
    val configuration: Configuration

    /**
     * The state of the realtime connection.
     */
    val realtimeConnectionState: Flow<RealtimeConnectionState>

    fun registerUserVerificationProvider(provider: UserVerificationProvider)

    /**
     * The companion implements Core by forwarding every member to InternalCoreClient.Companion.
     * Calls such as clearStorage or setLogLevel can therefore be made on CoreClient itself without
     * building an instance. The delegate is fixed when the companion is initialised.
     */
    companion object : Core by InternalCoreClient.Companion {
        /**
         * A factory to create a [CoreClient] instance.
         */
        val factory: CoreClientFactory = InternalCoreClientFactory
    }
}
