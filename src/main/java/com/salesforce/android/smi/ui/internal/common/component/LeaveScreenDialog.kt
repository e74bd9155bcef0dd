/*
 * Shows a full-height confirmation panel with a title, a subtitle, a leave button and a cancel
 * button, and tracks the leave action through a Result state. Pressing leave sets the state to
 * Loading and launches the suspend confirm callback in a coroutine tied to the composition. The
 * Result it returns picks what the upper area shows: an error message, a spinner, or a call to
 * onClose on Success. The non-suspend overload wraps a plain confirm callback, and cancel hands
 * the current state to onClose.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import kotlinx.coroutines.launch

/**
 * Leave Component that will provide the UI for confirming leaving a screen.
 */
@Composable
internal fun LeaveScreenDialog(
    modifier: Modifier = Modifier,
    text: LeaveScreenDialogText,
    colors: LeaveScreenDialogColors = LeaveScreenDialogColors(),
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    // Confirm runs onConfirm and then yields Result.Empty, so the dialog goes back to its title
    // text instead of closing. The Result passed to onClose is dropped here.
    LeaveScreenDialog(
        text = text,
        colors = colors,
        onConfirmResult = { onConfirm(); Result.Empty },
        onClose = { onClose() },
        modifier = modifier,
    )
}

/**
 * Accepts a suspend confirm callback whose Result decides the next view, and an onClose that
 * receives the Result current when closing.
 */
@Composable
internal fun LeaveScreenDialog(
    modifier: Modifier = Modifier,
    text: LeaveScreenDialogText,
    colors: LeaveScreenDialogColors = LeaveScreenDialogColors(),
    onConfirmResult: suspend () -> Result<Any>,
    onClose: (Result<Any>) -> Unit,
) {
    // The scope is tied to this composition, so a confirm still running is cancelled when the
    // dialog leaves composition.
    val scope = rememberCoroutineScope()
    // Starts as Empty, which falls to the else branch showing the title and subtitle. It is
    // remembered so the state survives recomposition.
    var confirmResult by remember { mutableStateOf<Result<Any>>(Result.Empty) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(SMIDimens.Padding.dp12)
            .background(colors.background),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f, true) makes the message area take the leftover height, which pushes the two
        // button rows to the bottom.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxHeight().fillMaxWidth().weight(1f, true)) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8), horizontalAlignment = Alignment.CenterHorizontally) {
                // The spinner gets an accessibility description only when loadingText is non-null;
                // otherwise the plain Modifier adds nothing.
                val loadingContentDescription = text.loadingText?.let { loadingText ->
                    Modifier.semantics { contentDescription = loadingText }
                } ?: Modifier
                when (confirmResult) {
                    is Result.Error -> {
                        // When errorText is null, the error state leaves this area empty.
                        text.errorText?.let {
                            Text(
                                text = it,
                                color = colors.content,
                                modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp16),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                    is Result.Loading -> {
                        LoadingSpinner(
                            modifier = Modifier
                                .padding(SMIDimens.Padding.dp12)
                                .then(loadingContentDescription),
                        )
                    }
                    is Result.Success -> {
                        // A Success result closes the dialog by passing that result to onClose
                        // from within composition.
                        onClose(confirmResult)
                    }
                    else -> {
                        Text(
                            text = text.title,
                            color = colors.content,
                            modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp16),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Text(
                            text = text.subTitle,
                            color = colors.content,
                            modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp16),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This button is disabled only while Loading, so a second tap cannot start another
            // confirm. After an Error it can be pressed again to retry.
            ActionButton(
                text = text.leaveText,
                containerColor = colors.leaveButton,
                contentColor = colors.leaveButtonText,
                enabled = confirmResult != Result.Loading,
                onClick = {
                    confirmResult = Result.Loading
                    scope.launch {
                        // Whatever Result the callback returns replaces Loading and drives the
                        // next recomposition. For example, an Error result shows errorText and
                        // enables the leave button again.
                        confirmResult = onConfirmResult()
                    }
                },
            )
        }
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cancel stays enabled in every state and reports the current state. If it is pressed
            // during a confirm, onClose receives Loading.
            ActionButton(
                text = text.cancelText,
                containerColor = colors.cancelButton,
                contentColor = colors.cancelButtonText,
                onClick = {
                    onClose(confirmResult)
                },
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun LeaveScreenDialogPreview() {
    SMITheme {
    }
}
