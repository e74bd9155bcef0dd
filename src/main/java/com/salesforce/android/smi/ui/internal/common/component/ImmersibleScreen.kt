/*
 * Composables that show caller content either inside a titled scaffold or, after a click, inside a
 * full-screen dialog with the system UI hidden. ImmersibleScreen holds one boolean state, and two
 * AnimatedVisibility blocks fade between DefaultScreen (state false) and ImmersiveDialog (state
 * true). Each block hands the content an ImmersibleScreenScope built from the current state, a
 * toggle lambda and a snackbar callback. Clicking the default column sets the state true, and
 * clicking or dismissing the dialog sets it false.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hideSystemUI
import com.salesforce.android.smi.ui.internal.common.domain.extensions.subtleClickable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Wraps content in ScreenScaffold, whose back action (drawn with the delete icon) calls onClose.
 * The whole centered column is clickable, and the scaffold's showSnackBar is passed straight to
 * content.
 */
@Composable
private fun DefaultScreen(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit,
    onClose: () -> Unit,
    content: @Composable (showSnackBar: (String) -> Unit) -> Unit,
) {
    ScreenScaffold(
        title = title,
        onBack = onClose,
        backIcon = MaterialTheme.icons.delete,
    ) { showSnackBar ->
        Column(
            modifier = modifier
                .subtleClickable(onClick)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content(showSnackBar)
        }
    }
}

/**
 * Shows the content in a default screen that can be popped into a full screen
 * immersive dialog by clicking it, and back again by clicking the dialog.
 */
@Composable
fun ImmersibleScreen(
    modifier: Modifier = Modifier,
    @StringRes title: Int,
    onClose: () -> Unit,
    content: @Composable ImmersibleScreenScope.() -> Unit,
    immersive: Boolean = false,
) {
    // Keyed on immersive, so a new parameter value resets the state. For example, if the caller
    // changes immersive from false to true, any toggle the user made is discarded and the dialog
    // opens.
    var immersiveMode by remember(immersive) { mutableStateOf(immersive) }
    AnimatedVisibility(
        immersiveMode.not(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Here the scope receives the scaffold's real snackbar callback, while the dialog below
        // passes an empty lambda, so snackbar requests made in immersive mode do nothing.
        DefaultScreen(
            modifier = modifier,
            title = stringResource(title),
            onClick = { immersiveMode = true },
            onClose = onClose,
            content = { content(ImmersibleScreenScope(immersiveMode, { immersiveMode = immersiveMode.not() }, it)) },
        )
    }

    // Both blocks read the same immersiveMode, so during a switch one fades out while the other
    // fades in.
    AnimatedVisibility(
        immersiveMode,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ImmersiveDialog(
            modifier,
            { immersiveMode = false },
        ) { content(ImmersibleScreenScope(immersiveMode, { immersiveMode = immersiveMode.not() }, {})) }
    }
}

/**
 * Preview of the default, non-immersive start state inside a Surface.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ImmersibleScreenPreview() {
    SMITheme {
        Surface {
            ImmersibleScreen(
                title = R.string.sf__web_fallback_channel_title,
                onClose = {},
                content = { Text("ContentBox") },
            )
        }
    }
}

/**
 * Preview starting in immersive mode, so the dialog is shown first.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ImmersibleScreenTruePreview() {
    SMITheme {
        ImmersibleScreen(
            title = R.string.sf__web_fallback_channel_title,
            onClose = {},
            content = { Text("ContentBox") },
            immersive = true,
        )
    }
}

/**
 * Turning off platform default width and decorFitsSystemWindows lets the dialog cover the whole
 * screen. A dismiss request and a tap on the box both call onClick.
 */
@Composable
private fun ImmersiveDialog(modifier: Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onClick,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // Runs on every recomposition of the dialog content, applying hideSystemUI to the view
        // that content is composed in.
        LocalView.current.hideSystemUI()
        Box(
            modifier = modifier.fillMaxSize().subtleClickable(onClick),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
