/*
 * Renders the file attachments of one chat-feed entry in Compose. Each attachment gets its own
 * column, holding a message bubble and, when the entry has text, a text entry below it. The assets
 * are first paired with content URIs resolved through the current Android context. The index from
 * that pairing is used to read the subtype, name and MIME type back from the original list. Images
 * and PDFs are drawn as a size-bounded rendered preview from the URI, and every other asset shows
 * a fixed-size file icon.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getContentUri
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.defaultInboundColors
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.FileIcon
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import java.io.File

/**
 * Composable that shows the attachments of a conversation entry, each followed by the entry text, if any.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun AttachmentEntry(
    isOutbound: Boolean,
    entryId: String,
    attachments: List<FileAsset>,
    text: String?,
) {
    val context = LocalContext.current
    // The pairs are built in the same order as attachments, so attachmentMetadata[i] always
    // belongs to attachments[i]; the bubble content depends on this when it reads
    // attachments[index].
    val attachmentMetadata = attachments.map {
        it.mimeType to context.getContentUri(it.file)
    }

    // An empty attachments list emits nothing, not even the text. With two attachments and
    // non-empty text, the same text entry is emitted twice, once under each bubble.
    attachmentMetadata.forEachIndexed { index, attachment ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val bubbleColors = defaultInboundColors()

            // isOutbound is forwarded as isLocal, and zero content padding lets the attachment
            // fill the bubble to its edges.
            MessageBubble(
                isLocal = isOutbound,
                entryId = entryId,
                colors = bubbleColors,
                contentPadding = PaddingValues(SMIDimens.zero),
                content = {
                    when (attachments[index]) {
                        is FileAsset.ImageAsset, is FileAsset.PdfAsset -> {
                            // The rendered preview may grow between the dp128 by dp64 minimums and
                            // the dp256 maximums on each side; its model is the content URI held
                            // in the pair's second element.
                            AttachmentRendering(
                                modifier = Modifier.sizeIn(
                                    minWidth = SMIDimens.Size.dp128,
                                    minHeight = SMIDimens.Size.dp64,
                                    maxWidth = SMIDimens.Size.dp256,
                                    maxHeight = SMIDimens.Size.dp256,
                                ),
                                model = attachment.second,
                            )
                        }
                        else -> {
                            // size comes before padding, so the dp8 padding is taken from inside
                            // the dp96 square and the icon draws in the remaining inner area.
                            FileIcon(
                                modifier = Modifier
                                    .size(
                                        width = SMIDimens.Size.dp96,
                                        height = SMIDimens.Size.dp96,
                                    )
                                    .padding(SMIDimens.Padding.dp8),
                                mimeType = attachments[index].mimeType,
                                fileName = attachments[index].name,
                            )
                        }
                    }
                },
            )
            // Display the text under the attachment, if any.
            if (!text.isNullOrEmpty()) {
                // isNullOrEmpty smart-casts text to non-null here, so the String parameter accepts
                // it directly.
                TextEntry(
                    isOutbound = isOutbound,
                    entryId = entryId,
                    text = text,
                    requestInitialDelay = null,
                )
            }
        }
    }
}

/* **********************************************************************************************
 * Preview
 */

@ExcludeFromJacocoGeneratedReport
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
@Preview
@Composable
private fun AttachmentInboundPreview() {
    SMITheme {
        // An ImageAsset takes the rendering branch, so this preview shows a bounded image bubble
        // followed by its caption.
        AttachmentEntry(
            isOutbound = false,
            entryId = "1",
            attachments = listOf(
                FileAsset.ImageAsset(file = File("image.png"), mimeType = "image/png"),
            ),
            text = "Hey, this is an image",
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
@Preview
@Composable
private fun AttachmentInboundPreviewUnknown() {
    SMITheme {
        // An UnknownAsset takes the else branch, so this preview shows the file icon instead of a
        // rendered preview.
        AttachmentEntry(
            isOutbound = false,
            entryId = "2",
            attachments = listOf(
                FileAsset.UnknownAsset(file = File("notes.txt"), mimeType = "txt/text"),
            ),
            text = "Hey, this is a text",
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
@Preview
@Composable
private fun AttachmentOutboundPreview() {
    SMITheme {
        // A PdfAsset shares the rendering branch with images, and isOutbound set to true makes the
        // bubble local.
        AttachmentEntry(
            isOutbound = true,
            entryId = "3",
            attachments = listOf(FileAsset.PdfAsset(file = File("document.pdf"), mimeType = "pdf/pdf")),
            text = "Hey, this is a pdf",
        )
    }
}
