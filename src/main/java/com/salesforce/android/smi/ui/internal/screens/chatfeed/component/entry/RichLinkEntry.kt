/*
 * Draws a chat entry for a rich link as a message bubble. It may show an image preview from a file
 * on top, and always shows an info bar below with the title, the link's authority and a trailing
 * chevron. RichLinkEntry picks a width modifier from whether a file exists and passes it down to
 * InfoBar, which applies it to each text line. The previews cover inbound and outbound bubbles,
 * with and without an image.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.defaultInboundColors
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import java.io.File

@Composable
internal fun RichLinkEntry(
    isInbound: Boolean,
    entryId: String,
    title: String,
    uri: Uri?,
    file: File? = null,
) {
    // With an image, the text lines fill the bubble width so they line up with the image. Without
    // one, they only get the minimum width from SMIDimens.Size.dp128.
    val width = when (file != null) {
        true -> Modifier.fillMaxWidth()
        false -> Modifier.widthIn(min = SMIDimens.Size.dp128)
    }
    // isLocal is the inverse of isInbound, while colors stay defaultInboundColors for both
    // directions. With zero content padding the image can span the whole bubble, and InfoBar adds
    // its own padding.
    MessageBubble(
        isLocal = !isInbound,
        entryId = entryId,
        colors = defaultInboundColors(),
        contentPadding = PaddingValues(SMIDimens.zero),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image appears only when a file is given. Its height is clamped between the
                // dp64 and dp256 bounds, whatever the image's own size.
                if (file != null) {
                    AttachmentRendering(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(
                                minHeight = SMIDimens.Size.dp64,
                                maxHeight = SMIDimens.Size.dp256,
                            ),
                        model = file,
                        contentDescription = stringResource(R.string.smi_image_accessibility),
                    )
                }

                // This modifier is the width chosen above, not a layout for InfoBar itself.
                // InfoBar passes it to each Text, not to its outer Box.
                InfoBar(
                    modifier = width,
                    title = title,
                    uri = uri,
                )
            }
        },
    )
}

/**
 * Lays the text column and the chevron icon on top of each other in one Box. The column's end
 * padding keeps the text from running under the icon.
 */
@Composable
private fun InfoBar(
    modifier: Modifier = Modifier,
    title: String,
    uri: Uri?,
) {
    val colors = MaterialTheme.branding.chatFeed
    // CenterEnd puts the icon at the vertical middle of the end edge, on top of the column rather
    // than beside it.
    Box(
        modifier = Modifier
            .padding(SMIDimens.Padding.dp12),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // End padding keeps the text clear of the chevron icon
        Column(
            modifier = Modifier.padding(
                end = SMIDimens.Padding.dp8 + SMIDimens.Icon.dp20,
            ),
            verticalArrangement = Arrangement.spacedBy(
                space = SMIDimens.Padding.dp4,
                alignment = Alignment.CenterVertically,
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = modifier,
                color = colors.receivedBubbleText,
                style = MaterialTheme.typography.bodyMedium,
            )
            uri?.authority?.let { authority ->
                Text(
                    text = authority,
                    modifier = modifier,
                    color = colors.receivedBubbleText,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        // A null contentDescription marks the chevron as decorative, so accessibility services
        // skip it.
        Icon(
            painter = MaterialTheme.icons.chevronEnd,
            contentDescription = null,
            modifier = Modifier.size(SMIDimens.Icon.dp20),
            tint = MaterialTheme.branding.common.iconBackgroundSecondary.tintable(MaterialTheme.icons.chevronEnd),
        )
    }
}

/**
 * An empty title and a null uri leave only an empty title line and the chevron.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun RichLinkEntryInboundPreview() {
    SMITheme {
        RichLinkEntry(
            isInbound = true,
            entryId = "EntryId",
            title = "",
            uri = null,
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun RichLinkEntryOutboundPreview() {
    SMITheme {
        RichLinkEntry(
            isInbound = false,
            entryId = "EntryId",
            title = "",
            uri = null,
        )
    }
}

/**
 * The file "test.jpg" need not exist. It only makes the image branch and the full-width text
 * layout render.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun RichLinkEntryOutboundImagePreview() {
    SMITheme {
        RichLinkEntry(
            isInbound = false,
            entryId = "EntryId",
            title = "",
            uri = null,
            file = File("test.jpg"),
        )
    }
}
