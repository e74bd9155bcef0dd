/*
 * Turns the core and conversation client streams into eagerly shared state flows for the chat
 * feed, and sends user actions (messages, attachments, replies, forms, retries, reads) back to the
 * conversation client. Remote configuration, fallback message, conversation, pre-chat submission
 * status and paged items are combined by ChatFeedStateManager into a ChatState, and each state is
 * passed to executeLoadingAction for its side effects. The paging snapshot is pushed in from
 * outside through updatePagingItems, and the progress indicator, attachments, entry lookup and
 * pre-chat actions all read it. Each successful send or retry may advance lastOutboundEntry, which
 * only ever moves to a newer timestamp. start and stop open and close the core client's stream.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.getData
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.conversationEntriesPagingData
import com.salesforce.android.smi.ui.internal.common.domain.extensions.asChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.openedTimestamp
import com.salesforce.android.smi.ui.internal.common.domain.extensions.remoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.extensions.throttled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toInactive
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isWithinBusinessHours
import com.salesforce.android.smi.ui.internal.common.domain.extensions.mutableStateIn
import com.salesforce.android.smi.ui.internal.common.domain.extensions.networkIndicatorState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.progressIndicator
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The engine of the ChatFeed implementation. Facilitates loading remote configuration, orchestrating
 * pagination and data loading from the core client, and converting data to UI data representation
 * for displaying.
 */
internal class ChatFeedViewModel(
    globalState: SMIGlobalState,
    private val coreClient: CoreClient = globalState.coreClient,
    private val conversationClient: ConversationClient = globalState.conversationClient,
    private val onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    chatFeedStateManager: ChatFeedStateManager = ChatFeedStateManager(),
) : ViewModel(), ChatFeedSharedViewModel {

    /**
     * Logger keyed by the fully qualified class name held in TAG.
     */
    private val logger = Logger.getLogger(TAG)

    /**
     * Read once at construction and used only when a pre-chat submission decides whether a
     * conversation is created.
     */
    private val createConversationOnSubmit = globalState.uiConfiguration.createConversationOnSubmit
    private val _conversation = conversationClient.conversation
    val openedTimestamp = conversationClient.openedTimestamp

    /**
     * Held as a mutable state so updateRemoteConfiguration can overwrite it with a fresh fetch; it
     * begins as Loading.
     */
    private val _remoteConfiguration = coreClient.remoteConfiguration
        .mutableStateIn(viewModelScope, Result.Loading)
    /**
     * Eagerly shared so that remoteConfiguration.value is already current when
     * executeLoadingAction, onMidSessionStart and retryEntry read it synchronously.
     */
    override val remoteConfiguration = _remoteConfiguration.stateIn(viewModelScope, SharingStarted.Eagerly, Result.Loading)
    private val _preChatSubmissionStatus = MutableStateFlow(PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted)
    override val preChatSubmissionStatus = _preChatSubmissionStatus.asStateFlow()
    /**
     * Only successful configurations whose fallback message is enabled and has content get
     * through. A later configuration that fails the filter does not clear the current value; only
     * dismissFallbackMessage sets it back to null.
     */
    private val _fallbackMessage = remoteConfiguration.filterIsInstance<Result.Success<RemoteConfiguration>>()
        .map { it.data.fallbackMessage }
        .filter { it.isEnabled && it.content != null }
        .map { it.content }
        .mutableStateIn(viewModelScope, null)
    val fallbackMessage = _fallbackMessage.asStateFlow()
    override val conversation = _conversation.stateIn(viewModelScope, SharingStarted.Eagerly, Result.Loading)
    /**
     * Starts as an empty ChatFeedPagingState and changes only through updatePagingItems.
     */
    private val _pagedItems = MutableStateFlow(ChatFeedPagingState())
    override val pagedItems = _pagedItems.asStateFlow()

    val networkIndicatorState = coreClient.networkIndicatorState(viewModelScope)
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkIndicatorManager.NetworkIndicatorState.None)
    /**
     * Defaults to true, so the feed is treated as inside business hours until the first real value
     * arrives.
     */
    val isWithinBusinessHours = coreClient.isWithinBusinessHours(openedTimestamp)
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Starts as null until the indicator flow first emits.
     */
    val progressIndicator =
        conversationClient.progressIndicator(viewModelScope).combine(pagedItems) { progressIndicatorModel, pagingState ->
            val latestItem = pagingState.itemSnapshotList?.firstOrNull()
            // The snapshot is read newest first, so the first item is the latest entry. If that
            // entry is incoming and newer than the indicator, the indicator is switched to
            // inactive.
            if (latestItem != null && latestItem is InternalChatFeedEntry.ComposedEntryModel) {
                // Example: with the indicator at timestamp 100, an incoming latest entry at 150
                // makes it inactive, while an outbound entry or an incoming one at 90 leaves it
                // unchanged.
                val isIncoming = !latestItem.isOutboundEntry
                val isNewer = latestItem.timestamp > progressIndicatorModel.timestamp
                if (isIncoming && isNewer) {
                    progressIndicatorModel.toInactive
                } else {
                    progressIndicatorModel
                }
            } else {
                progressIndicatorModel
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val conversationEntriesPagingData = conversationClient.conversationEntriesPagingData(conversation)

    /**
     * Loading and error results have no data, so the count falls back to 0.
     */
    val unreadMessageCount = _conversation.map { it.getData()?.unreadMessageCount ?: 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Collects attachments from composed entries, newest entry first. Example: an entry at 300
     * with [a, b] and one at 200 with [c] give [a, b, c]. A null snapshot gives an empty list.
     */
    override val attachments: Flow<List<FileAsset>> = pagedItems.map { pagingState ->
        pagingState.itemSnapshotList?.items?.filterIsInstance<InternalChatFeedEntry.ComposedEntryModel>()
            ?.sortedByDescending(InternalChatFeedEntry.ComposedEntryModel::timestamp)?.mapNotNull {
                when (val messageContentFormat = it.messageContent) {
                    is StaticContentFormat.AttachmentsFormat -> messageContentFormat.attachments
                    else -> null
                }
            }?.flatten() ?: emptyList()
    }

    /**
     * The manager is handed executeLoadingAction as a callback, so computing a new ChatState can
     * trigger navigation, submissions or refetches. Observers see Loading until the first state is
     * produced.
     */
    val loadingStateResult = chatFeedStateManager.chatFeedStateFlow(
        remoteConfiguration,
        fallbackMessage,
        conversation,
        preChatSubmissionStatus,
        pagedItems,
        ::executeLoadingAction
    ).stateIn(viewModelScope, SharingStarted.Eagerly, ChatFeedStateManager.ChatState.Loading)

    private val _lastOutboundEntry = MutableStateFlow<ChatFeedEntry?>(null)
    val lastOutboundEntry = _lastOutboundEntry.asStateFlow()

    /**
     * Replaces the stored entry only when none is stored yet or the new timestamp is strictly
     * later. Equal or older timestamps and results without data are ignored.
     */
    private fun updateLastOutboundEntry(result: Result<ConversationEntry>): Unit? =
        result.getData()?.let { newEntry ->
            val oldTime = _lastOutboundEntry.value?.timestamp
            if (oldTime == null) {
                _lastOutboundEntry.value = newEntry.asChatFeedEntry
            } else if (newEntry.timestamp > oldTime) {
                _lastOutboundEntry.value = newEntry.asChatFeedEntry
            }
        }

    /**
     * From a batch, only the successful result with the latest timestamp is forwarded to the
     * single-result overload. A null list, an empty list or an all-failed list changes nothing.
     */
    private fun updateLastOutboundEntry(result: List<Result<ConversationEntry>>?): Unit? =
        result?.filterIsInstance<Result.Success<ConversationEntry>>()
            ?.maxByOrNull { it.data.timestamp }?.let(::updateLastOutboundEntry)

    override fun getEntryById(entryId: String): ChatFeedEntry.ConversationEntryModel? =
        pagedItems.value.getEntryById(entryId)

    /**
     * The fetched result replaces the stored value whether it succeeds or fails, and the change
     * reaches remoteConfiguration and, on success, fallbackMessage.
     */
    private fun updateRemoteConfiguration() = viewModelScope.launch {
        _remoteConfiguration.value = coreClient.retrieveRemoteConfiguration()
    }

    fun dismissFallbackMessage() {
        _fallbackMessage.value = null
    }

    override suspend fun endSession(): Result<Unit> = conversationClient.endSession()

    /**
     * Called by the state manager for each ChatState it emits. Every branch that reads remote
     * configuration does nothing unless the configuration is currently a Success.
     */
    suspend fun executeLoadingAction(state: ChatFeedStateManager.ChatState) {
        logger.log(Level.INFO, "ExecuteLoadingAction for state: ${state.name}")

        when (state) {
            ChatFeedStateManager.ChatState.ChatFeed -> {
                // Once the feed itself is showing, the submission status is reset so a later
                // pre-chat starts again from Unsubmitted.
                updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted)
            }

            ChatFeedStateManager.ChatState.PreChat -> {
                onNavigate(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.ConversationStart))
            }

            ChatFeedStateManager.ChatState.PreChatSubmitted -> {
                (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.data?.let { remoteConfiguration ->
                    val skipCreate = !createConversationOnSubmit || pagedItems.value.isMidSessionPreChatRequired
                    conversationClient.submitRemoteConfiguration(remoteConfiguration, !skipCreate)
                }
            }

            ChatFeedStateManager.ChatState.MidSessionPreChatSubmitted -> {
                (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.data?.let { remoteConfiguration ->
                    pagedItems.value.midSessionErrorEntry?.let { entry ->
                        val result = conversationClient.retryEntry(entry, remoteConfiguration)
                        val resultType = result::class.java.simpleName
                        val entryType = ConversationEntry::class.java.simpleName
                        // An error adds ": " and the exception message to the log line; other
                        // results add nothing.
                        val errorMessage = (result as? Result.Error)?.let { ": ${it.exception.message}" } ?: ""
                        logger.log(Level.INFO, "$resultType<$entryType>$errorMessage")
                    }
                }
            }

            ChatFeedStateManager.ChatState.MidSessionPreChatRequired -> {
                // Refetches configuration so that the mid-session pre-chat form is built from
                // current settings.
                updateRemoteConfiguration()
            }

            else -> Unit // No action required.
        }

        logger.log(Level.INFO, "ExecuteLoadingAction complete for state: ${state.name}")
    }

    /**
     * Navigates to the session-start pre-chat only when the configuration explicitly reports
     * false. A true value, or null because the configuration has not loaded, marks the submission
     * as done without showing a form.
     */
    fun onMidSessionStart() {
        val isOnlyHiddenPreChatEnabled =
            remoteConfiguration.value.getData()?.isOnlyHiddenPreChatEnabled()
        logger.log(Level.INFO, "onMidSessionStart - isOnlyHiddenPreChatEnabled: $isOnlyHiddenPreChatEnabled")

        if (isOnlyHiddenPreChatEnabled == false) {
            onNavigate(ChatFeedDestination.PreChat(ChatFeedDestination.PreChat.PreChatMode.SessionStart))
        } else {
            updatePreChatSubmissionStatus(PreChatRouteShared.PreChatSubmissionStatus.Submitted)
        }
    }

    fun readEntry(entry: ChatFeedEntry.ConversationEntryModel) {
        // Only composed or automated entries that are unread, were not sent from this device and
        // carry a message payload are marked as read.
        val canRead =
            (entry is InternalChatFeedEntry.ComposedEntryModel || entry is InternalChatFeedEntry.AutomatedEntryModel)
                    && entry.status != ConversationEntryStatus.Read
                    && !entry.sender.isLocal
                    && entry.payload is EntryPayload.MessagePayload
        if (canRead) {
            // Marking runs asynchronously, so the log line below is written before the call
            // completes.
            viewModelScope.launch { conversationClient.markAsRead(entry) }
            logger.log(Level.INFO, "Read Entry: ${entry.entryId} - ${entry.entryType}")
        }
    }

    fun retryEntry(entry: ChatFeedEntry, includeRemoteConfiguration: Boolean = false) =
        viewModelScope.launch {
            // Only composed entries are retried. When the configuration is requested but not yet a
            // Success, nothing is sent and the result stays null.
            val result = (entry as? InternalChatFeedEntry.ComposedEntryModel)?.let { composedEntry ->
                when (includeRemoteConfiguration) {
                    true -> (remoteConfiguration.value as? Result.Success<RemoteConfiguration>)?.data
                        ?.let { conversationClient.throttled.retryEntry(composedEntry, it) }
                    false -> conversationClient.throttled.retryEntry(composedEntry)
                }
            }

            // A successful retry can become the newest outbound entry.
            result?.let { updateLastOutboundEntry(it) }

            logger.log(Level.INFO, "Retry Entry: $entry")
        }

    fun sendAttachments(context: Context, attachmentList: List<Uri>, message: String? = null) {
        // A single attachment carries the message as its caption. With several, or none, the
        // message is launched as a separate text send first and the attachments go without text.
        var messageContent = if (attachmentList.size == 1) message else {
            message?.let(::sendMessage)
            null
        }

        viewModelScope.launch {
            val result = conversationClient.throttled.sendAttachments(context, attachmentList, messageContent)
            // The batch send returns one result per attachment, so the list overload picks the
            // newest success.
            updateLastOutboundEntry(result.getData())
        }
        logger.log(Level.INFO, "Send Attachments: $attachmentList")
    }

    /**
     * Blank text is not sent, but the log line in also still runs for it.
     */
    fun sendMessage(message: String) = viewModelScope.launch {
        if (message.isNotBlank()) {
            val result = conversationClient.throttled.sendMessage(message)
            updateLastOutboundEntry(result)
        }
    }.also {
        logger.log(Level.INFO, "Send Message: $message")
    }

    override fun sendReply(optionItem: OptionItem) {
        viewModelScope.launch {
            // Replies go through the throttled client like other user-initiated sends.
            val result = conversationClient.throttled.sendReply(optionItem)
            updateLastOutboundEntry(result)
        }
    }

    fun sendTypingEvent() = viewModelScope.launch {
        conversationClient.sendTypingEvent()
    }

    fun start() {
        // The stream is started with the view model's scope, so its work runs inside that scope.
        coreClient.start(viewModelScope)
        logger.log(Level.INFO, "Start Stream")
    }

    fun stop() {
        coreClient.stop()
        logger.log(Level.INFO, "Stop Stream")
    }

    /**
     * Returns the launched Job, or null when the entry is not a conversation entry or its message
     * is not a form.
     */
    override fun submitForm(entry: ChatFeedEntry) = (entry as? ChatFeedEntry.ConversationEntryModel)
        ?.message
        ?.let { it as? Message.FormMessage }
        ?.let {
            viewModelScope.launch {
                conversationClient.throttled.sendForm(it)
            }
        }

    /**
     * The only writer of the paging state, which drives the progress indicator, attachments, entry
     * lookup and ChatState changes.
     */
    fun updatePagingItems(pagingItems: ChatFeedPagingState) {
        _pagedItems.value = pagingItems
    }

    override fun updatePreChatSubmissionStatus(status: PreChatRouteShared.PreChatSubmissionStatus) {
        _preChatSubmissionStatus.value = status
    }

    companion object {
        private val TAG: String = ChatFeedViewModel::class.java.name
        private const val UNKNOWN_ERROR = "Unknown error occurred."
    }
}
