/*
 * Puts a payload string on the Compose clipboard as plain text, then closes the caller's menu
 * through its dismiss callback.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import android.content.ClipData
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.toClipEntry

/** Copies given text to the clipboard, then invokes [onDismiss] */
private suspend fun copyPayloadToClipboard(
    copyPayload: String,
    clipboard: Clipboard,
    onDismiss: () -> Unit,
) {
    // The payload serves as both the clip's label and its text.
    val clipData: ClipData = ClipData.newPlainText(copyPayload, copyPayload)
    clipboard.setClipEntry(clipData.toClipEntry())
    // Runs only after setClipEntry returns, so a thrown exception skips dismissal.
    onDismiss()
}
