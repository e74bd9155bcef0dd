package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment

/**
 * Enabled field with non-empty text and one attachment whose MIME type is empty.
 */
internal val RichInputFieldWithTextAndAttachmentPreview: @Composable () -> Unit = {
    RichInputField(
        enabled = true,
        text = "Hello World!",
        attachments = listOf(
            Attachment(
                uri = Uri.parse("content://temp1"),
                mimeType = ""
            )
        ),
        onValueChange = { },
        onIndexRemoved = { },
    )
}
