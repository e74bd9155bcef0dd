/*
 * Shows the attachments queued in the chat input as a horizontal row of previews, each with a
 * cancel badge that reports the attachment's list index to the caller. The caller owns the list,
 * and this composable only renders it. A local flag tells an effect keyed on the list size whether
 * the latest size change came from a removal. On first composition and after each addition the row
 * scrolls to its end, but a tap on cancel clears the flag so the shrink that follows leaves the
 * scroll position alone.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.attachmentIndex
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AttachmentRendering
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Applied to the row's semantics, so UI tests can locate the attachments row by this tag.
 */
const val INPUT_FIELD_ATTACHMENTS_TEST_TAG = "INPUT_FIELD_ATTACHMENTS_TEST_TAG"

/**
 * Represents a horizontally scrollable layout that lists attachments
 *
 * @param attachments the list of attachments to display. When the number of attachments changes, except after a removal, this list scrolls to the last element.
 * @param onIndexRemoved a callback for when an attachment is removed from the list
 */
@Composable
fun InputFieldAttachments(
    attachments: List<Attachment>,
    onIndexRemoved: (Int) -> Unit,
) {
    // Hoisted here so the launched effect and the LazyRow share one scroll position.
    val scrollState = rememberLazyListState()
    // Starts true so the effect's first run, on initial composition, scrolls to the end. Only the
    // cancel button sets it to false.
    var didAddAttachment by remember { mutableStateOf(true) }

    // Keyed on the count alone, so replacing an item without changing the size does not rerun
    // this. Example: with 3 items, tapping cancel on index 1 clears the flag. The parent then
    // supplies 2 items, and this reruns with no scroll. Adding a fourth item later reruns it with
    // the flag true and scrolls.
    LaunchedEffect(attachments.size) {
        // when an attachment is removed, do not scroll to the bottom
        if (didAddAttachment) scrollState.scrollToBottom()
        // Reset after every run, so only the single size change that follows a cancel tap skips
        // the scroll.
        didAddAttachment = true
    }

    LazyRow(
        modifier = Modifier
            .semantics {
                // Exposes the test tag as a resource id to UI automation tools that read the view
                // hierarchy.
                testTagsAsResourceId = true
                // Polite mode lets accessibility services announce changes to the row without
                // interrupting current speech.
                liveRegion = LiveRegionMode.Polite
                testTag = INPUT_FIELD_ATTACHMENTS_TEST_TAG
            }
            .padding(
                start = SMIDimens.Padding.dp8,
                top = SMIDimens.Padding.dp8,
                end = SMIDimens.Padding.dp8,
                bottom = SMIDimens.Padding.dp4,
            ),
        state = scrollState,
        reverseLayout = false,
    ) {
        // One slot per list element, including ones that render nothing. This keeps each `index`
        // equal to the element's position in the caller's list, which is what onIndexRemoved
        // receives.
        items(attachments.size) { index ->
            Box(
                modifier = Modifier.sizeIn(maxHeight = SMIDimens.Size.dp96),
                contentAlignment = Alignment.TopEnd,
            ) {
                // Attachments without a MIME type are not shown
                val attachment = attachments[index]
                if (attachment?.mimeType != null) {
                    // The badge sits at the top-end corner of the preview and holds the cancel
                    // button.
                    BadgedBox(
                        modifier = Modifier.padding(SMIDimens.Padding.dp8).semantics { attachmentIndex = index },
                        badge = {
                            Badge(
                                modifier = Modifier.size(SMIDimens.Size.dp24),
                                containerColor = MaterialTheme.branding.common.cancelButtonBgActive,
                                contentColor = MaterialTheme.branding.common.cancelButtonActive,
                            ) {
                                // The flag must be cleared before the callback runs. The callback
                                // is what shrinks the list and restarts the effect.
                                IconButton(
                                    onClick = {
                                        didAddAttachment = false
                                        onIndexRemoved(index)
                                    },
                                ) {
                                    Icon(
                                        MaterialTheme.icons.cancel,
                                        contentDescription = stringResource(id = R.string.smi_action_cancel),
                                        modifier = Modifier.fillMaxSize().semantics {
                                            // The icon, the badge box and the preview all carry
                                            // the same index in semantics, so each can be matched
                                            // to its list position.
                                            attachmentIndex = index
                                        },
                                    )
                                }
                            }
                        },
                    ) {
                        // Types that are neither PDF nor image get a generic icon. The MIME type
                        // serves as both its fileName and its accessibility label.
                        if (!FileUtil.isPdf(attachment.mimeType) && !FileUtil.isImage(attachment.mimeType)) {
                            Box(modifier = Modifier.wrapContentSize().semantics { attachmentIndex = index }) {
                                FileIcon(
                                    modifier = Modifier.size(SMIDimens.Size.dp64),
                                    fileName = attachment.mimeType,
                                    contentDescription = attachment.mimeType,
                                )
                            }
                        } else {
                            // PDFs and images are drawn from the attachment's uri, filling the
                            // height up to the slot's 96dp limit.
                            Card {
                                AttachmentRendering(
                                    modifier = Modifier.wrapContentSize().semantics { attachmentIndex = index },
                                    model = attachment.uri,
                                    contentScale = ContentScale.FillHeight,
                                    contentDescription = stringResource(id = R.string.smi_image_preview_accessibility),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
@PreviewLightDark
private fun InputFieldAttachmentsPreview() {
    SMITheme {
        // Renders an empty list with a no-op removal callback, for the light and dark preview
        // variants.
        InputFieldAttachments(attachments = emptyList(), onIndexRemoved = {})
    }
}
