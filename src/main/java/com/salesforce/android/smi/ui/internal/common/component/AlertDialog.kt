package com.salesforce.android.smi.ui.internal.common.component

import android.util.Log
import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A modal dialog defining ChatFeed themed colors and typograpy, composed of a title, description, and two action buttons.
 *
 * @param onDismiss Executes when the user tries to dismiss the Dialog by clicking outside, pressing the back button, etc.
 * @param onConfirm Executes when the user clicks the confirm button.
 * @param titleRes The resource id for the title of the dialog.
 * @param textRes The resource id for the description of the dialog.
 * @param dismissTextRes The resource id for the label for the dismiss button.
 * @param confirmTextRes The resource id for the label for the confirm button.
 * @param properties Typical properties for [AlertDialog].
 */
@Composable
internal fun ChatFeedAlertDialog(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    @StringRes dismissTextRes: Int = R.string.smi_action_cancel,
    @StringRes confirmTextRes: Int = R.string.smi_form_message_footer_submit,
    properties: DialogProperties = DialogProperties()
) {
    // Resource ids are resolved to strings during composition, so this overload only adapts its
    // inputs and the string overload holds all layout.
    ChatFeedAlertDialog(
        title = stringResource(titleRes),
        text = stringResource(textRes),
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        dismissText = stringResource(dismissTextRes),
        confirmText = stringResource(confirmTextRes),
        properties = properties
    )
}

/**
 * A modal dialog defining ChatFeed themed colors and typograpy, composed of a title, description, and two action buttons.
 *
 * @param onDismiss Executes when the user tries to dismiss the Dialog by clicking outside, pressing the back button, etc.
 * @param onConfirm Executes when the user clicks the confirm button.
 * @param title The title of the dialog.
 * @param text The desciption of the dialog.
 * @param dismissText The label for the dismiss button.
 * @param confirmText The label for the confirm button.
 * @param properties Typical properties for [AlertDialog].
 */
@Composable
internal fun ChatFeedAlertDialog(
    title: String,
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    dismissText: String = stringResource(R.string.smi_action_cancel),
    confirmText: String = stringResource(R.string.smi_form_message_footer_submit),
    properties: DialogProperties = DialogProperties()
) {
    // The card background is read once here and passed as containerColor. The button and text
    // colors are read inside their own slots.
    val cardBackground = MaterialTheme.branding.common.cardBackground
    // The dialog window is dimmed from inside the title slot, because there LocalView is the
    // dialog's own view and its parent is the DialogWindowProvider. The safe casts make this a
    // no-op when no such window is found, and a null title slot would skip the dim entirely. Each
    // time the title recomposes, the dim amount is set to 0.2.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.branding.common.buttonText
                )
            ) {
                Text(text = confirmText)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.branding.common.buttonText
                )
            ) {
                // The dismiss button reuses onDismiss, so Cancel, back press and outside taps all
                // take the same path. No separate cancel callback exists.
                Text(text = dismissText)
            }
        },
        title = {
            (LocalView.current.parent as? DialogWindowProvider)
                ?.window
                ?.setDimAmount(CHATFEED_DIALOG_DIM_AMOUNT)
            Text(
                text = title,
                color = MaterialTheme.branding.common.cardHeadlineText,
                style = MaterialTheme.typography.titleLarge
            )
        },
        text = {
            Text(
                text = text,
                color = MaterialTheme.branding.common.cardSubheaderText,
                style = MaterialTheme.typography.titleMedium
            )
        },
        containerColor = cardBackground,
        properties = properties
    )
}

/**
 * The dim amount applied to the dialog window behind the alert.
 */
private const val CHATFEED_DIALOG_DIM_AMOUNT = 0.2f

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun ChatFeedAlertDialogPreview() {
    // The preview wraps the dialog in SMITheme so that getBranding colors and typography come from
    // the SDK theme.
    SMITheme {
        // The button labels are left to the string-resource defaults.
        ChatFeedAlertDialog(
            title = "Hello Title",
            text = "Dialog Description",
            onDismiss = { Log.d("Dialog", "Dismissed") },
            onConfirm = { Log.d("Dialog", "Confirmed") }
        )
    }
}
