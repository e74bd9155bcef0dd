/*
 * Turns five input flows (remote configuration, fallback message, conversation, pre-chat
 * submission status and paging state) into one ChatState stream for the chat UI. chatFeedStateFlow
 * combines the flows and passes every combination to computeState. computeState first picks a base
 * state by an ordered chain of checks, then refines a ChatFeed result using the paging state. Each
 * state that differs from the one before is emitted downstream, and stateAction is started for it
 * in a separate coroutine on ioDispatcher.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import androidx.paging.LoadState
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus.Submitted
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus.Unsubmitted
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Processes state combining [RemoteConfiguration], [Conversation], [PreChatSubmissionStatus],
 * and some other flags into a single [ChatState] as a source of truth for the UI.
 */
internal class ChatFeedStateManager(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Describes the current session state and its navigation destination.
     */
    internal enum class ChatState(val destination: ChatFeedDestination = ChatFeedDestination.ChatFeed(null)) {
        /**
         * Every entry except PreChat keeps the default ChatFeed(null) destination, so only PreChat
         * navigates away from the feed screen.
         */
        Loading,
        FallbackMessage,
        PreChat(ChatFeedDestination.PreChat()),
        PreChatSubmitted,
        MidSessionPreChatRequired,
        MidSessionPreChatSubmitted,
        ChatFeed,
        ;
    }

    /**
     * Combines the state of various flows into a single [ChatState].
     *
     * @param stateAction Launched on [ioDispatcher] for each distinct state.
     */
    fun chatFeedStateFlow(
        remoteConfigFlow: Flow<Result<RemoteConfiguration>>,
        fallbackMessageFlow: Flow<String?>,
        conversationFlow: Flow<Result<out Conversation>>,
        preChatSubmissionStatusFlow: Flow<PreChatSubmissionStatus>,
        pagingStateFlow: Flow<ChatFeedPagingState>,
        stateAction: suspend (chatState: ChatState) -> Unit,
    ): Flow<ChatState> {
        // combine emits nothing until every input flow has emitted at least once. The conversation
        // flow is deduplicated by its Result subclass, so a new Success carrying different data
        // does not trigger a recompute. Only a move such as Loading to Success does.
        val combinedFlow =
            combine(
                remoteConfigFlow,
                fallbackMessageFlow,
                conversationFlow.distinctUntilChangedBy { it::class.java },
                preChatSubmissionStatusFlow,
                pagingStateFlow,
                ::computeState,
            ).distinctUntilChanged() // Only execute state actions when the state changes (avoids unnecessary calls)

        // Each launch uses a new CoroutineScope with its own job, not the collector's. The action
        // therefore is not cancelled when collection stops. The state is also emitted at once,
        // without waiting for the action to finish.
        return combinedFlow.map { chatState ->
            CoroutineScope(ioDispatcher).launch {
                logger.log(Level.INFO, "Launch state action: $chatState")
                stateAction(chatState)
            }

            chatState
        }
    }

    private fun computeState(
        remoteConfiguration: Result<RemoteConfiguration>,
        fallbackMessage: String?,
        existingConversation: Result<out Conversation>,
        preChatSubmissionStatus: PreChatSubmissionStatus,
        pagingState: ChatFeedPagingState,
    ): ChatState {
        // Logs the Result subclass name with the configuration type, for example
        // "Error<RemoteConfiguration>". The exception message is appended only when the result is
        // an Error.
        logger.log(
            Level.INFO, """${remoteConfiguration::class.java.simpleName}<${RemoteConfiguration::class.java.simpleName}>${ (remoteConfiguration as? Result.Error)?.let { ": ${it.exception.message}" }.orEmpty() }""",
        )
        logger.log(
            Level.INFO, """${existingConversation::class.java.simpleName}<${Conversation::class.java.simpleName}>${ (existingConversation as? Result.Error)?.let { ": ${it.exception.message}" }.orEmpty() }""",
        )

        // Branch order sets precedence. Either input still loading beats a fallback message, and a
        // fallback message beats a missing or failed configuration. For example, configuration
        // Success, conversation Empty, status Unsubmitted and a visible pre-chat form give
        // PreChat.
        val initialState =
            if (remoteConfiguration is Result.Loading) {
                // Proactively start on the loading state while we wait for remote config response.
                logger.log(Level.INFO, "Remote Configuration loading")
                ChatState.Loading
            } else if (existingConversation is Result.Loading) {
                logger.log(Level.INFO, "Display loading screen while we attempt to fetch the conversation")
                ChatState.Loading
            } else if (fallbackMessage != null) {
                logger.log(Level.INFO, "FallbackMessage is enabled $fallbackMessage")
                ChatState.FallbackMessage
            } else if (remoteConfiguration is Result.Empty || remoteConfiguration is Result.Error) {
                logger.log(Level.INFO, "Remote Configuration missing or failed")
                ChatState.ChatFeed
            } else if (existingConversation is Result.Success) {
                // Conversation exists, proceed
                logger.log(Level.INFO, "Conversation exists. Proceed to the chat feed")
                ChatState.ChatFeed
            } else if (preChatSubmissionStatus == Unsubmitted && remoteConfiguration is Result.Success &&
                (remoteConfiguration.data.isTermsAndConditionsEnabled() || remoteConfiguration.data.isVisiblePreChatFormEnabled())
            ) {
                // Conversation missing, the user must enter prechat
                logger.log(Level.INFO, "Conversation missing and remote configuration should load pre-chat.")
                ChatState.PreChat
            } else if (preChatSubmissionStatus == Unsubmitted &&
                remoteConfiguration is Result.Success &&
                remoteConfiguration.data.isOnlyHiddenPreChatEnabled()
            ) {
                logger.log(Level.INFO, "Only Hidden pre-chat is enabled.")
                ChatState.PreChatSubmitted
            } else if (preChatSubmissionStatus == Submitted &&
                remoteConfiguration is Result.Success
            ){
                logger.log(Level.INFO, "Pre-Chat was submitted and no existing conversation found.")
                ChatState.PreChatSubmitted
            } else {
                logger.log(Level.INFO, "Otherwise, open chat feed")
                ChatState.ChatFeed // Fallback
            }.also {
                logger.log(Level.INFO, "Post computeState $it")
            }

        // Only a ChatFeed base state is refined here. A paging refresh in progress turns it into
        // Loading. Otherwise a mid-session pre-chat requirement picks between the two mid-session
        // states by submission status, and any other status keeps ChatFeed. For example, refresh
        // not loading, mid-session required and Submitted give MidSessionPreChatSubmitted.
        return when (initialState) {
            ChatState.ChatFeed -> {
                if (pagingState.refreshState == LoadState.Loading) {
                    logger.log(Level.INFO, "Launching ChatFeed. Paging refresh state loading")
                    ChatState.Loading
                } else if (pagingState.isMidSessionPreChatRequired &&
                    preChatSubmissionStatus == Submitted
                ) {
                    logger.log(Level.INFO, "Mid-session pre-chat submitted")
                    ChatState.MidSessionPreChatSubmitted
                } else if (pagingState.isMidSessionPreChatRequired &&
                    preChatSubmissionStatus == Unsubmitted
                ) {
                    logger.log(Level.INFO, "Mid-session pre-chat required")
                    ChatState.MidSessionPreChatRequired
                } else {
                    initialState
                }
            }

            else -> { initialState }
        }
    }

    /**
     * The logger is named after the class's fully qualified name, taken from TAG.
     */
    private val logger: Logger = Logger.getLogger(TAG)

    companion object {
        private val TAG = ChatFeedStateManager::class.java.name
    }
}
