/*
 * Previews InputFieldAttachments with five attachments, each of a different MIME type, and a no-op
 * remove callback, so removing one leaves the list unchanged.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment

/**
 * Unlike the other four, the fifth MIME type "error" has no type/subtype slash, so the list sets a
 * malformed type beside an image, a PDF, a CSV file and a Word document.
 */
internal val InputFieldAttachmentsMixedMimeTypesPreview: @Composable () -> Unit = {
    InputFieldAttachments(
        attachments = listOf(
            Attachment(
                uri = Uri.parse("content://temp1"),
                mimeType = "image/png"
            ),
            Attachment(
                uri = Uri.parse("content://temp2"),
                mimeType = "application/pdf"
            ),
            Attachment(
                uri = Uri.parse("content://temp3"),
                mimeType = "text/csv"
            ),
            Attachment(
                uri = Uri.parse("content://temp4"),
                mimeType = "application/msword"
            ),
            Attachment(
                uri = Uri.parse("content://temp5"),
                mimeType = "error"
            ),
        ),
        onIndexRemoved = { },
    )
}
