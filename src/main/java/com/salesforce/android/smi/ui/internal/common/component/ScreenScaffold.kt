/*
 * Builds the common screen frame in Compose: a top bar with a one-line heading title, an optional
 * back button and caller-supplied actions, plus a snackbar host and a content area padded for
 * system bars and the keyboard. The overload that takes a string resource resolves the text and
 * delegates to the overload that takes a string. Both the top-bar actions and the content receive
 * the same showSnackbar callback. That callback routes through handleSnackBar, which cancels the
 * previously launched snackbar job before starting a new one, and the resulting job is kept in
 * shared state. A tap anywhere on the scaffold clears focus, for example to hide the keyboard.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.input.pointer.pointerInput
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Clear focus on tap anywhere.
 * Leverage `consumeWindowInsets` on Content of scaffold.
 * Addition of `snackbarHost`.
 */
@Composable
internal fun ScreenScaffold(
    @StringRes titleRes: Int,
    onBack: () -> Unit,
    backIcon: Painter? = MaterialTheme.icons.arrowBack,
    topAppBarActions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    chatBackground: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (showSnackbar: (String) -> Unit) -> Unit
) = ScreenScaffold(
    title = stringResource(titleRes),
    onBack = onBack,
    backIcon = backIcon,
    topAppBarActions = topAppBarActions,
    chatBackground = chatBackground,
    content = content
)

/**
 * Clear focus on tap anywhere.
 * Leverage `consumeWindowInsets` on Content of scaffold.
 * Addition of `snackbarHost`.
 */
@Composable
internal fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    backIcon: Painter? = MaterialTheme.icons.arrowBack,
    topAppBarActions: @Composable RowScope.(showSnackbar: (String) -> Unit) -> Unit = {},
    chatBackground: Color = MaterialTheme.branding.chatFeed.chatBackground,
    content: @Composable (showSnackbar: (String) -> Unit) -> Unit
) {
    val snackBarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition, so any snackbar coroutine still running is cancelled
    // when the scaffold leaves the composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Holds the most recently launched snackbar job and is shared by the actions and the content
    // callbacks. For example, if an action shows "A" and the content then shows "B", the job for
    // "A" is cancelled and "B" is shown.
    var snackBarJob by remember { mutableStateOf<Job?>(null) }

    val focusManager = LocalFocusManager.current
    // Remembering the handler keeps one instance across recompositions while the focus manager
    // stays the same, so the tap detector is not handed a new block on every recomposition.
    val handler = remember(focusManager) {
        PointerInputEventHandler { detectTapGestures(onTap = { focusManager.clearFocus() }) }
    }

    // The content lambda receives the scaffold's inner padding. Calling consumeWindowInsets on it
    // before padding(it) marks those insets as already applied, so the later imePadding and
    // navigation-bar padding only add whatever the scaffold padding has not already covered.
    Scaffold(
        modifier = Modifier.pointerInput(Unit, handler),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        modifier = Modifier.semantics { heading() },
                        color = MaterialTheme.branding.common.navigationText,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge
                    )
                },
                navigationIcon = {
                    backIcon?.let {
                        // The back button is drawn only when backIcon is non-null. Passing null
                        // leaves the navigation slot empty, and onBack is then never reachable
                        // from this bar.
                        IconButton(onClick = onBack) {
                            Icon(
                                painter = it,
                                contentDescription = stringResource(id = R.string.smi_pre_chat_back_button),
                                tint = tintable(
                                    MaterialTheme.branding.common.navigationIcon,
                                    it
                                )
                            )
                        }
                    }
                },
                actions = {
                    topAppBarActions { snackBarText ->
                        snackBarJob = handleSnackBar(
                            text = snackBarText,
                            snackBarHostState = snackBarHostState,
                            scope = coroutineScope,
                            job = snackBarJob
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.branding.common.navigationBackground)
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackBarHostState)
        },
        containerColor = chatBackground,
        content = {
            Box(
                modifier = Modifier
                    .consumeWindowInsets(it)
                    .padding(it)
                    .imePadding()
                    .windowInsetsPadding(WindowInsets.navigationBars)
            ) {
                // The content receives the same snackbar path as the top-bar actions, so a message
                // from either source replaces a pending one from the other.
                content { snackBarText ->
                    snackBarJob = handleSnackBar(
                        text = snackBarText,
                        snackBarHostState = snackBarHostState,
                        scope = coroutineScope,
                        job = snackBarJob
                    )
                }
            }
        }
    )
}

/**
 * Returns the new job so the caller can store it in snackBarJob, and the next call receives it as
 * job to cancel.
 */
private fun handleSnackBar(
    text: String,
    snackBarHostState: SnackbarHostState,
    scope: CoroutineScope,
    job: Job?
): Job {
    // On the first call job is null, so nothing is cancelled. Cancelling ends the earlier
    // showSnackbar call, which lets the new text take its place instead of waiting behind it.
    job?.cancel()
    return scope.launch {
        // showSnackbar suspends until the snackbar is dismissed or times out, so the job stays
        // active for that whole time.
        snackBarHostState.showSnackbar(text)
    }
}

@Preview
@Composable
@ExcludeFromJacocoGeneratedReport
private fun ScreenScaffoldPreview() {
    // Renders only the theme wrapper with an empty body.
    SMITheme { }
}
