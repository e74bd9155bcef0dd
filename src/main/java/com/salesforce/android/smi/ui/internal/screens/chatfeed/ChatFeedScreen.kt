/*
 * Builds the chat feed screen from a shared view model. ChatFeedRoute ties the view model's start
 * and stop to the lifecycle, collects its flows into a ChatFeedState, and hands that state to
 * ChatFeedContainer. The container wraps everything in a scaffold and fades between the loading,
 * fallback and feed layouts according to ChatState. ChatFeedScreen is stateless: data comes in
 * through ChatFeedState and paging items, and user actions go back out through callbacks that the
 * route wires to view model methods. The previews render ChatFeedScreen with fixed preview data.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.collectAsLazyPagingItems
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager.ChatState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ChatFeed
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.fallbackmessage.FallbackMessageDialog
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ChatFeedInputBar
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading.LoadingFeedPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.util.Date
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Logs each lifecycle resume and each chat state rendered by the container's content lambda.
 */
private val logger = Logger.getLogger("ChatFeedScreen")

/**
 * Chat feed container. Switches with an animation between the loading, fallback message and
 * chat feed states.
 */
@Composable
private fun ChatFeedContainer(
    chatState: ChatState,
    onMidSessionStart: () -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    content: @Composable (showSnackBar: (message: String) -> Unit, chatState: ChatState) -> Unit,
) {
    // Hide top app bar when loading, displaying the fallback message, or in a pre-chat state.
    val hideTopAppBar = when (chatState) {
        // The options menu action is hidden only for Loading, FallbackMessage and PreChat; every
        // other state shows it.
        ChatState.Loading,
        ChatState.FallbackMessage,
        ChatState.PreChat,
        -> true

        else -> false
    }

    // The scaffold's back action is the route's onMidSessionStart, which defaults to
    // globalState.onExit.
    ScreenScaffold(
        titleRes = R.string.smi_chat_feed_title,
        onBack = onMidSessionStart,
        topAppBarActions = {
            AnimatedVisibility(
                visible = !hideTopAppBar,
                enter = fadeIn(),
                exit = ExitTransition.None,
            ) {
                // Entry fades in but exit is ExitTransition.None, so the menu disappears at once
                // when the state hides it.
                ChatFeedTopBarActions(onNavigate)
            }
        },
    ) { showSnackbar ->
        Box(modifier = Modifier.fillMaxWidth()) {
            // contentKey groups states so only a change of key animates. Loading to PreChat both
            // map to 0, so there is no fade. PreChatSubmitted to ChatFeed both map to 2, so the
            // feed stays in place and simply receives the new state.
            AnimatedContent(
                targetState = chatState,
                transitionSpec = {
                    // Quick Fade In and Out
                    Animations.fadeIn() togetherWith Animations.fadeOut()
                },
                label = "ChatStateAnimation",
                contentKey = { state ->
                    when (state) {
                        // Loading and pre-chat share one key
                        ChatState.Loading, ChatState.PreChat -> 0
                        // Fallback message
                        ChatState.FallbackMessage -> 1
                        // Any other state shows the chat feed
                        else -> 2
                    }
                },
            ) { state ->
                content(showSnackbar, state)
            }
        }
    }
}

/**
 * The defaults come from globalState and from the navigation argument "entryId", which is null
 * when the route carries none; callers can override them.
 */
@Composable
internal fun ChatFeedRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: ChatFeedViewModel,
    onMidSessionStart: () -> Unit = globalState.onExit,
    onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
) {
    // Intercepts system back so it calls the same handler as the scaffold's back action, instead
    // of popping the navigation stack.
    BackHandler { onMidSessionStart() }

    // Keyed on Unit, so the effect is not restarted by recomposition. The view model is started on
    // every resume and stopped on pause or when the route leaves composition, which keeps start
    // and stop paired.
    LifecycleResumeEffect(Unit) {
        logger.log(Level.INFO, "Lifecycle: Resumed")
        sharedViewModel.start()
        onPauseOrDispose {
            sharedViewModel.stop()
        }
    }

    val context = LocalContext.current

    // Uses the project's collectAsLazyPagingItems extension with the view model's
    // updatePagingItems as its callback.
    val conversationEntriesPagingData =
        sharedViewModel.conversationEntriesPagingData.collectAsLazyPagingItems(sharedViewModel::updatePagingItems)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; a change
    // in any delegated value recomposes the route.
    val progressIndicator by sharedViewModel.progressIndicator.collectAsStateWithLifecycle()
    val fallbackMessage by sharedViewModel.fallbackMessage.collectAsStateWithLifecycle()
    val unreadMessages by sharedViewModel.unreadMessageCount.collectAsStateWithLifecycle()
    val networkIndicatorState by sharedViewModel.networkIndicatorState.collectAsStateWithLifecycle()
    val isWithinBusinessHours by sharedViewModel.isWithinBusinessHours.collectAsStateWithLifecycle()
    val lastOutboundEntry by sharedViewModel.lastOutboundEntry.collectAsStateWithLifecycle()
    // chatState drives both the container's animation target and the branch chosen inside the
    // content lambda.
    val chatState by sharedViewModel.loadingStateResult.collectAsStateWithLifecycle()

    // openedTimestamp is a plain property read on each recomposition, not a collected flow.
    val openedTimestamp = sharedViewModel.openedTimestamp

    // The attachment button is enabled by the end-user-to-agent attachment flag in the UI
    // configuration.
    val isEndUserToAgentEnabled = globalState.uiConfiguration
        .attachmentConfiguration.endUserToAgent

    // Rebuilt on every recomposition of the route, so it always carries the latest collected
    // values.
    val chatFeedState = ChatFeedState(
        chatState = chatState,
        openedTimestamp = openedTimestamp,
        attachmentButtonEnabled = isEndUserToAgentEnabled,
        progressIndicatorModel = progressIndicator,
        unreadMessageCount = unreadMessages,
        networkIndicatorState = networkIndicatorState,
        isWithinBusinessHours = isWithinBusinessHours,
        entryId = entryId,
        lastOutboundEntry = lastOutboundEntry,
    )

    // The lambda's state is the one AnimatedContent assigned to that content. During a fade the
    // outgoing layout keeps its old state, while chatFeedState.chatState already holds the newest
    // one.
    ChatFeedContainer(
        chatState = chatState,
        onMidSessionStart = onMidSessionStart,
        onNavigate = onNavigate,
    ) { showSnackBar, state ->
        logger.log(Level.INFO, "Current chat state: $state")
        when (state) {
            ChatState.Loading, ChatState.PreChat -> {
                // The placeholder receives only the attachment flag, presumably so its input area
                // can match the real bar.
                LoadingFeedPlaceholder(chatFeedState.attachmentButtonEnabled)
            }

            ChatState.FallbackMessage -> {
                // Closing the dialog calls dismissFallbackMessage on the view model; the resulting
                // chatState change then selects the next layout.
                FallbackMessageDialog(
                    fallbackMessage = fallbackMessage,
                    onClose = sharedViewModel::dismissFallbackMessage,
                )
            }

            // These four states share content key 2, so moving between them does not fade.
            // ChatFeedInputBar tells them apart through state.chatState.
            ChatState.PreChatSubmitted,
            ChatState.MidSessionPreChatRequired,
            ChatState.MidSessionPreChatSubmitted,
            ChatState.ChatFeed,
            -> {
                // onSend reorders its arguments: the UI passes (message, attachments), while
                // sendAttachments takes the context first and the message last. Retry always
                // passes false as the second argument.
                ChatFeedScreen(
                    state = chatFeedState,
                    pagingItems = conversationEntriesPagingData,
                    useProgressIndicators = globalState.uiConfiguration.agentConfiguration.useProgressIndicators,
                    onSend = { message, attachments ->
                        sharedViewModel.sendAttachments(context, attachments, message)
                    },
                    onRead = sharedViewModel::readEntry,
                    onRetry = { conversationEntryModel ->
                        sharedViewModel.retryEntry(conversationEntryModel, false)
                    },
                    onNavigate = { onNavigate(it) },
                    onMidSessionStart = sharedViewModel::onMidSessionStart,
                    onSelection = sharedViewModel::sendReply,
                    sendTypingEvent = { sharedViewModel.sendTypingEvent() },
                    showSnackBar = showSnackBar,
                )
            }
        }
    }
}

/**
 * Holds no state of its own. Everything arrives through ChatFeedState, the paging items and
 * callbacks, so the previews can drive it with fixed data.
 */
@Composable
internal fun ChatFeedScreen(
    state: ChatFeedState,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    useProgressIndicators: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    onRead: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onMidSessionStart: () -> Unit,
    onSelection: (OptionItem) -> Unit,
    sendTypingEvent: () -> Unit,
    showSnackBar: (message: String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Destructuring is positional and must follow ChatFeedState's component order. The first
    // component, chatState, is skipped here and read below as state.chatState. If the order
    // changed, values of the same type, such as the two booleans, would swap silently.
    val (_, openedTimestamp, attachmentButtonEnabled, progressIndicatorModel, unreadMessageCount,
        networkIndicatorState, isWithinBusinessHours, entryId, lastOutboundEntry) = state

    // Keyed on Unit, so the tap detector is installed once rather than restarted on recomposition.
    Column(
        modifier = Modifier.pointerInput(Unit) {
            // Tapping anywhere on the screen clears focus
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
    ) {
        // Arguments are positional, so their order must match ChatFeed's parameter list.
        ChatFeed(
            openedTimestamp,
            pagingItems,
            progressIndicatorModel,
            unreadMessageCount,
            networkIndicatorState,
            isWithinBusinessHours,
            entryId,
            lastOutboundEntry,
            useProgressIndicators,
            onRead,
            onRetry,
            onNavigate,
            onSelection,
        )

        // The input bar gets the current chat state, so it can respond to the pre-chat and
        // mid-session states as well as the plain feed.
        ChatFeedInputBar(
            state.chatState,
            attachmentButtonEnabled,
            onSend,
            onMidSessionStart,
            sendTypingEvent = sendTypingEvent,
            showSnackBar = showSnackBar,
        )
    }
}

@Composable
private fun ChatFeedTopBarActions(onNavigate: (ChatFeedDestination) -> Unit) {
    // focusRestorer returns focus to the previously focused child when focus re-enters the button.
    val modifier = Modifier
        .focusRestorer()

    // Tapping the menu icon navigates to the options destination through the same onNavigate the
    // route received.
    IconButton(
        onClick = { onNavigate(ChatFeedDestination.OptionsDestination) },
        modifier = modifier,
    ) {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = stringResource(
                R.string.smi_options_title,
            ),
        )
    }
}

/**
 * The annotation keeps this preview out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ChatFeedLoadingScreenPreview() {
    // Called without a paging callback, because the preview has no view model.
    val conversationEntries = PreviewTestData.entriesPagingDataFlow.collectAsLazyPagingItems()

    // Builds one typing entry for each participant that is not the end user.
    val typingEntries = PreviewTestData
        .participants
        .filter { it.roleType != ParticipantRoleType.EndUser }
        .map {
            PreviewTestData.typingEntry(it)
        }

    // chatState is Loading, but ChatFeedScreen is rendered directly, so the feed still appears.
    // Here chatState only reaches the input bar.
    val model = ChatFeedState(
        chatState = ChatState.Loading,
        openedTimestamp = Date().time,
        attachmentButtonEnabled = true,
        progressIndicatorModel = ChatFeedEntry.ProgressIndicatorModel(
            PreviewTestData.entry,
            typingEntries,
        ),
        unreadMessageCount = 0,
        networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Disconnected,
        isWithinBusinessHours = true,
        entryId = null,
        lastOutboundEntry = null,
    )

    // SMITheme supplies the theme that the composables inside read.
    SMITheme {
        ChatFeedScreen(
            state = model,
            pagingItems = conversationEntries,
            useProgressIndicators = true,
            onSend = { _, _ -> },
            onRead = {},
            onRetry = {},
            onNavigate = {},
            onMidSessionStart = {},
            onSelection = {},
            sendTypingEvent = {},
            showSnackBar = {},
        )
    }
}

/**
 * Also excluded from the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ChatFeedScreenPreview() {
    val chatFeedEntries = PreviewTestData.entriesPagingDataFlow.collectAsLazyPagingItems()

    val typingEntries = PreviewTestData
        .participants
        .filter { it.roleType != ParticipantRoleType.EndUser }
        .map {
            PreviewTestData.typingEntry(it)
        }

    // Same data as the loading preview; only chatState differs, set to ChatFeed.
    val state = ChatFeedState(
        chatState = ChatState.ChatFeed,
        openedTimestamp = Date().time,
        attachmentButtonEnabled = true,
        progressIndicatorModel = ChatFeedEntry.ProgressIndicatorModel(
            PreviewTestData.entry,
            typingEntries,
        ),
        unreadMessageCount = 0,
        networkIndicatorState = NetworkIndicatorManager.NetworkIndicatorState.Disconnected,
        isWithinBusinessHours = true,
        entryId = null,
        lastOutboundEntry = null,
    )

    // Every callback is a no-op, so interacting with the preview has no effect.
    SMITheme {
        ChatFeedScreen(
            state = state,
            pagingItems = chatFeedEntries,
            useProgressIndicators = true,
            onSend = { _, _ -> },
            onRead = {},
            onRetry = {},
            onNavigate = {},
            onMidSessionStart = {},
            onSelection = {},
            sendTypingEvent = {},
            showSnackBar = {},
        )
    }
}
