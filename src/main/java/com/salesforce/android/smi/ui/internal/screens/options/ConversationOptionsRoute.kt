/*
 * Builds the conversation options screen: a route that connects a view model and global state to a
 * stateless screen, which shows either a search-and-menu layout or an end-session confirmation
 * dialog. The route builds ConversationOptionsViewModel through a factory fed by the shared view
 * model's conversation, paged items and sendReply, plus the navigation callbacks. It then collects
 * the model's four state flows and passes them down with the screen's callbacks. The screen keeps
 * one piece of local state, whether the leave dialog is shown, and the system back gesture and the
 * scaffold's back arrow share one handler. After the dialog reports a result, only Result.Success
 * navigates to the chat feed; any other result just hides the dialog.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.options.components.ClientMenu
import com.salesforce.android.smi.ui.internal.screens.options.components.SearchPanel
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.createRippleTheme

/**
 * The default onBack pops the back stack, but in this route it is handed only to the view model;
 * the screen's close action goes through onNavigate to ChatFeed(null).
 */
@Composable
internal fun ConversationOptionsRoute(
    globalState: SMIGlobalState,
    sharedViewModel: ConversationOptionsRouteShared,
    onBack: () -> Unit = {
        globalState.navigate(ChatFeedDestination.PopBackStack)
    },
    onNavigate: (ChatFeedDestination) -> Unit = { globalState.navigate(it) },
    model: ConversationOptionsViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because create ignores modelClass and returns a
            // ConversationOptionsViewModel for any requested type; viewModel() asks for exactly
            // that type here, so the cast matches.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // viewModel() calls the factory only when its store holds no instance yet, so the
                // model keeps the sharedViewModel members and callbacks captured at that first
                // creation; later changes to them do not reach an existing model.
                return ConversationOptionsViewModel(
                    conversation = sharedViewModel.conversation,
                    pagedItems = sharedViewModel.pagedItems,
                    sendReply = sharedViewModel::sendReply,
                    onBack = onBack,
                    onNavigate = onNavigate,
                ) as T
            }
        },
    ),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading through the delegate makes each new emission recompose this route.
    val recentQueries by model.recentQueries.collectAsStateWithLifecycle()
    val query by model.query.collectAsStateWithLifecycle()
    val results by model.searchResults.collectAsStateWithLifecycle()
    val menuItems by model.menuItems.collectAsStateWithLifecycle()
    // Both button flags are read from globalState.uiConfiguration on every recomposition rather
    // than from the view model, so a new configuration shows or hides the buttons directly.
    ConversationOptionsScreen(
        transcriptButtonEnabled = globalState.uiConfiguration.transcriptConfiguration.allowTranscriptDownload,
        endSessionButtonEnabled = globalState.uiConfiguration.conversationOptionsConfiguration.allowEndChat,
        recentQueries = recentQueries,
        searchQuery = query,
        searchResults = results,
        onQueryChanged = model::submitQuery,
        onRemoveRecentQuery = model::removeRecentQuery,
        onSelectSearchResult = model::selectSearchResult,
        menuItems = menuItems,
        onSelectMenuItem = model::selectMenuItem,
        onNavigateToTranscriptViewer = {
            onNavigate(ChatFeedDestination.OptionsDestination.TranscriptViewer())
        },
        onEndSession = sharedViewModel::endSession,
        onClose = {
            onNavigate(ChatFeedDestination.ChatFeed(null))
        },
    )
}

/**
 * Takes plain values and callbacks only, so the preview below can render it with fixed data and no
 * view model.
 */
@Suppress("FunctionName")
@Composable
internal fun ConversationOptionsScreen(
    transcriptButtonEnabled: Boolean,
    endSessionButtonEnabled: Boolean,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onEndSession: suspend () -> Result<Unit>,
    onClose: () -> Unit,
) {
    // A plain remember is dropped when the activity is recreated, for example on rotation, so an
    // open dialog comes back closed.
    var displayLeaveDialog by remember { mutableStateOf(false) }

    // Back first dismisses the leave dialog when it is shown
    val onBackPressed = {
        if (displayLeaveDialog) {
            displayLeaveDialog = false
        } else {
            // onClose here is the route's lambda, which navigates to ChatFeed(null) rather than
            // popping the back stack.
            onClose()
        }
    }

    // Enabled as true, this handler takes every back press while the screen is composed, so the
    // system never pops the destination directly; the press always goes through onBackPressed.
    BackHandler(true, onBackPressed)

    // Passing the same lambda as onBack makes the toolbar arrow follow the same two-step rule as
    // the system back gesture.
    ScreenScaffold(
        title = stringResource(id = R.string.smi_participant_client_menu_title),
        onBack = onBackPressed,
        chatBackground = MaterialTheme.branding.options.participantClientMenuBackground,
        content = { _ ->
            if (displayLeaveDialog) {
                // The dialog replaces DefaultScreen instead of drawing over it, so the search
                // panel and menu leave the composition while it is shown.
                EndSessionLeaveDialog(
                    onEndSession = onEndSession,
                    onResult = { result ->
                        displayLeaveDialog = false
                        if (result is Result.Success) {
                            // The dialog flag is cleared for every result first, then only a
                            // success leaves the screen; for example, Result.Empty or a failure
                            // returns the user to the options list.
                            onClose()
                        }
                    },
                )
            } else {
                // Clicking end session here only sets the flag; nothing is ended until the user
                // confirms in EndSessionLeaveDialog.
                DefaultScreen(
                    transcriptButtonEnabled = transcriptButtonEnabled,
                    endSessionButtonEnabled = endSessionButtonEnabled,
                    recentQueries = recentQueries,
                    searchQuery = searchQuery,
                    searchResults = searchResults,
                    onQueryChanged = onQueryChanged,
                    onRemoveRecentQuery = onRemoveRecentQuery,
                    onSelectSearchResult = onSelectSearchResult,
                    menuItems = menuItems,
                    onSelectMenuItem = onSelectMenuItem,
                    onNavigateToTranscriptViewer = onNavigateToTranscriptViewer,
                    onClickEndSession = { displayLeaveDialog = true },
                )
            }
        },
    )
}

/**
 * Renders the screen with fake data for the IDE preview and is kept out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ConversationOptionsScreenPreview() {
    // Produces the three strings "Recent 0", "Recent 1" and "Recent 2".
    val recentQueries = (0 until 3).map { index -> "Recent $index" }
    // Each preview entry is wrapped in ComposedEntryModel so the list matches the
    // List<ChatFeedEntry.ConversationEntryModel> parameter type.
    val searchResults = PreviewTestData.entryList.map { entry -> InternalChatFeedEntry.ComposedEntryModel(entry) }
    // Produces three menu items with ids item0 to item2 and titles Title 0 to Title 2.
    val menuItems = (0 until 3).map { index ->
        OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(
            optionId = "item$index",
            title = "Title $index",
        )
    }

    // SMITheme is needed because the screen reads its colors from MaterialTheme.branding.
    SMITheme {
        // onEndSession returns Result.Empty, which is not Result.Success, so confirming in the
        // preview only hides the dialog and never calls onClose.
        ConversationOptionsScreen(
            transcriptButtonEnabled = true,
            endSessionButtonEnabled = true,
            recentQueries = recentQueries,
            searchQuery = "test",
            searchResults = searchResults,
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            menuItems = menuItems,
            onSelectMenuItem = {},
            onNavigateToTranscriptViewer = {},
            onEndSession = { Result.Empty },
            onClose = {},
        )
    }
}

@Suppress("CyclomaticComplexMethod", "LongParameterList")
@Composable
private fun DefaultScreen(
    transcriptButtonEnabled: Boolean,
    endSessionButtonEnabled: Boolean,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
    onNavigateToTranscriptViewer: () -> Unit,
    onClickEndSession: () -> Unit,
) {
    // Menu items and action buttons go in inactiveSearchContent, while SearchPanel lays out the
    // query, the recent queries and the results.
    SearchPanel(
        modifier = Modifier
            .fillMaxSize(),
        recentQueries = recentQueries,
        searchQuery = searchQuery,
        searchResults = searchResults,
        onQueryChanged = onQueryChanged,
        onRemoveRecentQuery = onRemoveRecentQuery,
        onSelectSearchResult = onSelectSearchResult,
        inactiveSearchContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
            ) {
                // The client menu comes first in the column, and each element below it is
                // separated by the dp12 spacing.
                ClientMenu(
                    menuItems = menuItems,
                    onSelectMenuItem = onSelectMenuItem,
                )
                // Only the transcript button gets the custom ripple built from the selected-button
                // color; the end-chat button below sits outside the provider and keeps the default
                // ripple.
                if (transcriptButtonEnabled) {
                    @Suppress("MagicNumber")
                    val customRippleTheme = createRippleTheme(
                        MaterialTheme.branding.options.participantClientMenuButtonSelected,
                    )
                    // The provider's scope limits the ripple override to the transcript button
                    // alone.
                    CompositionLocalProvider(LocalRippleConfiguration provides customRippleTheme) {
                        ActionButton(
                            text = stringResource(id = R.string.smi_transcript_request_button),
                            containerColor = MaterialTheme.branding.options.participantClientMenuButton,
                            contentColor = MaterialTheme.branding.options.participantClientMenuButtonText,
                            shape = RoundedCornerShape(SMIDimens.Radius.dp16),
                            border = BorderStroke(
                                width = SMIDimens.Stroke.dp1,
                                color = MaterialTheme.branding.options.participantClientMenuButtonBorder,
                            ),
                            contentPadding = PaddingValues(SMIDimens.Padding.dp8),
                            onClick = onNavigateToTranscriptViewer,
                        )
                    }
                }

                // This flag is checked separately from the transcript flag, so both buttons, one
                // of them or neither may appear.
                if (endSessionButtonEnabled) {
                    // onClickEndSession only opens the confirmation dialog; it does not end the
                    // session itself.
                    ActionButton(
                        text = stringResource(id = R.string.smi_end_chat_menu_button),
                        containerColor = MaterialTheme.branding.options.participantClientMenuButton,
                        contentColor = MaterialTheme.branding.options.participantClientMenuButtonText,
                        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
                        border = BorderStroke(
                            width = SMIDimens.Stroke.dp1,
                            color = MaterialTheme.branding.options.participantClientMenuButtonBorder,
                        ),
                        contentPadding = PaddingValues(SMIDimens.Padding.dp8),
                        onClick = onClickEndSession,
                    )
                }
            }
        },
    )
}

/**
 * Maps the end-chat strings and branding colors onto LeaveScreenDialog, so the screen supplies
 * only the suspending end-session call and a result handler.
 */
@Composable
private fun EndSessionLeaveDialog(
    onEndSession: suspend () -> Result<Unit>,
    onResult: (Result<*>) -> Unit,
) {
    // The suspending onEndSession goes in as onConfirmResult and the caller's onResult as onClose,
    // so the screen receives the Result<*> that the dialog reports.
    LeaveScreenDialog(
        text = LeaveScreenDialogText(
            title = stringResource(id = R.string.smi_end_chat_title),
            subTitle = stringResource(id = R.string.smi_end_chat_subtitle),
            leaveText = stringResource(id = R.string.smi_end_chat_confirmation_button),
            cancelText = stringResource(id = R.string.smi_end_chat_cancel),
            loadingText = stringResource(id = R.string.smi_loading_screen_accessibility),
            errorText = stringResource(id = R.string.smi_end_chat_error_message),
        ),
        colors = LeaveScreenDialogColors(
            background = MaterialTheme.branding.options.endChatConfirmationBackground,
            leaveButton = MaterialTheme.branding.options.endChatConfirmationButtonBackground,
            leaveButtonText = MaterialTheme.branding.options.endChatConfirmationButtonText,
            leaveButtonBorder = MaterialTheme.branding.options.endChatConfirmationButtonBorder,
            cancelButton = MaterialTheme.branding.options.endChatConfirmationButtonCancelBackground,
            cancelButtonText = MaterialTheme.branding.options.endChatConfirmationButtonCancelText,
            cancelButtonBorder = MaterialTheme.branding.options.endChatConfirmationButtonCancelBorder,
        ),
        onConfirmResult = onEndSession,
        onClose = onResult,
    )
}
