/*
 * Shows a conversation transcript as a PDF with save and share actions, behind a dialog that
 * confirms leaving. TranscriptViewerRoute builds the view model through an inline factory, asks it
 * once to fetch the transcript file, and collects its Result<File> state. It then hands that
 * state, plus remembered save and share callbacks, to TranscriptViewerScreen. The screen owns the
 * leave-dialog flag, which both the system back key and the scaffold's back action drive, and
 * otherwise draws TranscriptViewer, which picks a spinner, the PDF pager with actions, or an error
 * text by the Result case. Previews cover the empty, loading and success cases.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.LoadingSpinner
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Maps the transcript branding palette onto the shared leave dialog; with(...) makes names such as
 * background and buttonLeave resolve to that palette's fields. Confirm goes to onLeave and dismiss
 * goes to onCancel.
 */
@Composable
private fun TranscriptLeaveScreenDialog(onLeave: () -> Unit, onCancel: () -> Unit) = with(MaterialTheme.branding.transcript) {
    LeaveScreenDialog(
        text = LeaveScreenDialogText(
            title = stringResource(R.string.smi_transcript_leave_title),
            subTitle = stringResource(R.string.smi_transcript_leave_subtitle),
            leaveText = stringResource(R.string.smi_transcript_leave_button),
            cancelText = stringResource(R.string.smi_transcript_cancel_button),
        ),
        colors = LeaveScreenDialogColors(
            background = background,
            content = text,
            leaveButton = buttonLeave,
            leaveButtonText = buttonLeaveText,
            leaveButtonBorder = buttonLeaveBorder,
            cancelButton = buttonCancel,
            cancelButtonText = buttonCancelText,
            cancelButtonBorder = buttonCancelBorder,
        ),
        onConfirm = onLeave,
        onClose = onCancel,
    )
}

/**
 * Stateless body of the screen: every action is a callback, so the caller decides how files are
 * saved and shared and how messages appear.
 */
@Composable
private fun TranscriptViewer(
    titleText: String,
    transcript: Result<File>,
    transcriptTitle: String,
    shareText: String,
    saveFile: (File) -> Unit,
    shareFile: (File, String) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    // Arrangement follows the state: Loading pins the spinner to the top, Success pushes the pager
    // and action row to the bottom, and Empty or Error centres the message.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics { paneTitle = titleText },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = when (transcript) {
            is Result.Loading -> Arrangement.Top
            is Result.Success -> Arrangement.Bottom
            else -> Arrangement.Center
        },
    ) {
        when (transcript) {
            Result.Loading -> {
                // The spinner has no visible text, so this string becomes its content description
                // for screen readers.
                val loadingText = stringResource(
                    id = R.string.smi_loading_screen_accessibility,
                )
                LoadingSpinner(
                    modifier = Modifier
                        .padding(SMIDimens.Padding.dp12)
                        .semantics { contentDescription = loadingText },
                    progressColor = MaterialTheme.branding.transcript.progressIndicator,
                    backgroundColor = MaterialTheme.branding.transcript.progressIndicatorBackground,
                )
            }

            is Result.Success<File> -> {
                // weight(1f) gives the pager all the height left after the action row, which keeps
                // the row at the bottom edge.
                PdfPager(
                    modifier = Modifier.weight(1f),
                    file = transcript.data,
                    title = transcriptTitle,
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.branding.common.navigationBackground),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Both messages are resolved here during composition, where stringResource may
                    // be called, so the gate's callbacks only pass plain strings.
                    val saveFailed = stringResource(id = R.string.smi_transcript_alert_save_failed)
                    val saveSucceeded = stringResource(id = R.string.smi_transcript_alert_save_succeed)
                    // Scoped storage needs no write permission from Android Q on
                    val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        null
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                    // onDenied shows the failure message. onGranted calls saveFile and then shows
                    // the success message as soon as that call returns; with the route's callback,
                    // that is once the save coroutine has been launched.
                    PermissionGate(
                        permission = permission,
                        onDenied = {
                            showSnackBar(saveFailed)
                        },
                        onGranted = {
                            saveFile(transcript.data)
                            showSnackBar(saveSucceeded)
                        },
                        content = {
                            IconButton(onClick = requestPermissions) {
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowDown,
                                    contentDescription = null,
                                )
                            }
                        },
                    )
                    // Sharing skips any permission step and passes the accessibility label string
                    // as the share text.
                    IconButton(
                        onClick = { shareFile(transcript.data, shareText) },
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Share,
                            contentDescription = stringResource(R.string.smi_transcript_share_button_accessibility),
                        )
                    }
                }
            }

            // Empty and Error share one generic message, and no error details are shown.
            Result.Empty, is Result.Error -> {
                val message = stringResource(
                    id = R.string.smi_transcript_error_message,
                )
                Text(
                    text = message,
                    color = MaterialTheme.branding.transcript.text,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * The default onBack returns to the chat feed's options destination. The factory builds
 * TranscriptViewerViewModel from globalState whatever modelClass is asked for, and viewModel()
 * keeps one instance per owner, so the factory runs only on first use.
 */
@Composable
internal fun TranscriptViewerRoute(
    globalState: SMIGlobalState,
    onBack: () -> Unit = {
        globalState.navigate(ChatFeedDestination.OptionsDestination)
    },
    model: TranscriptViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // This unchecked cast holds only when T is TranscriptViewerViewModel, the one type
                // this route requests.
                return TranscriptViewerViewModel(globalState) as T
            }
        },
    )
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when the screen is visible again.
    val transcript by model.transcriptState.collectAsStateWithLifecycle()
    val title = (stringResource(R.string.smi_transcript_title))
    // Keyed on Unit, so retrieval runs once when the route enters composition and not on
    // recomposition; the localized title doubles as the file name.
    LaunchedEffect(Unit) {
        model.retrieveTranscript(
            context = context,
            fileName = title
        )
    }
    // The save runs in the composition's coroutine scope, so it is cancelled if the route leaves
    // composition before saveMedia finishes. remember keeps one callback per scope and context
    // pair.
    val saveFile: (File) -> Unit = remember(scope, context) {
        { file: File ->
            scope.launch {
                context.saveMedia(file)
            }
        }
    }
    val shareAction = remember(context) {
        // Calls the context's shareFile extension, remembered per context so the
        // callback identity stays stable.
        { file: File, text: String -> context.shareFile(file, text) }
    }
    TranscriptViewerScreen(
        transcript = transcript,
        title = title,
        onBack = onBack,
        saveFile = saveFile,
        shareFile = shareAction,
    )
}

/**
 * Public, state-driven screen: it renders whatever Result it is given and routes user actions to
 * callbacks, which is what lets the previews below drive it directly.
 */
@Composable
fun TranscriptViewerScreen(
    transcript: Result<File>,
    title: String = stringResource(id = R.string.smi_transcript_title),
    onBack: () -> Unit,
    saveFile: (File) -> Unit,
    shareFile: (File, String) -> Unit,
) {
    // Held by remember only for this composition, so the flag resets to false if the screen is
    // recreated.
    var displayLeaveDialog by remember { mutableStateOf(false) }
    val titleText = stringResource(R.string.smi_transcript_title)
    val shareText = stringResource(R.string.smi_transcript_share_button_accessibility)
    // Back toggles the flag rather than setting it, so a second back press while the dialog is
    // open closes it again.
    BackHandler(enabled = true) { displayLeaveDialog = !displayLeaveDialog }
    ScreenScaffold(
        title = titleText,
        onBack = { displayLeaveDialog = !displayLeaveDialog },
        chatBackground = MaterialTheme.branding.transcript.background,
    ) { showSnackBar ->
        LaunchedEffect(transcript.data) {
            // The enclosing effect is keyed on transcript.data, so it restarts whenever that value
            // changes, and each time it holds a file, sharing opens without a tap. For example,
            // moving from Loading to Success(file) triggers one share, while recomposing with the
            // same file does not repeat it.
            transcript.data?.let { file ->
                shareFile(file, shareText)
            }
        }
        // The dialog replaces the viewer rather than overlaying it, so the pager leaves
        // composition while the dialog is up. Confirm calls onBack, and cancel only clears the
        // flag.
        if (displayLeaveDialog) {
            TranscriptLeaveScreenDialog(onBack) { displayLeaveDialog = false }
        } else {
            // titleText labels the pane and the top bar, while title goes to the pager; by default
            // both come from the same string resource.
            TranscriptViewer(
                titleText = titleText,
                transcript = transcript,
                transcriptTitle = title,
                shareText = shareText,
                saveFile = saveFile,
                shareFile = shareFile,
                showSnackBar = showSnackBar,
            )
        }
    }
}

/**
 * Empty hits the shared Empty/Error branch and shows the centred error text.
 */
@Composable
@PreviewLightDark
@ExcludeFromJacocoGeneratedReport
private fun TranscriptViewerScreenFailurePreview() = SMITheme {
    TranscriptViewerScreen(
        transcript = Result.Empty,
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}

/**
 * Loading shows the spinner at the top of the column.
 */
@Composable
@PreviewLightDark
@ExcludeFromJacocoGeneratedReport
private fun TranscriptViewerScreenLoadingPreview() = SMITheme {
    TranscriptViewerScreen(
        transcript = Result.Loading,
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}


/**
 * Success draws the pager and the save and share row; the auto-share effect calls the no-op
 * shareFile here.
 */
@Composable
@PreviewLightDark
@ExcludeFromJacocoGeneratedReport
private fun TranscriptViewerScreenSuccessPreview() = SMITheme {
    TranscriptViewerScreen(
        transcript = Result.Success(File("")),
        onBack = {},
        saveFile = {},
        shareFile = { _, _ -> },
    )
}
