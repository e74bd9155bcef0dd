/*
 * Draws the chat feed entry that shows other participants are working or typing, as a one-row lazy
 * list. ProgressIndicatorEntry uses the model's active state to choose vertical padding and
 * whether anything is drawn. It replaces the row's accessibility semantics with the model's
 * accessibility text. It then shows either the compact indicator-with-text row or, in non-compact
 * mode with an agent present, avatars followed by shared items from ProgressIndicatorEntryParts. A
 * preview feeds it PreviewTestData participants that are not end users.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.accessibilityText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.containsAgent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.progressIndicatorText
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.AnimatedProgressIndicator
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.ChatFeedBranding

/**
 * Container tag for the Default Progress Indicator
 */
public const val PROGRESS_INDICATOR_ANIMATION_ID: String = "PROGRESS_INDICATOR"

/**
 * Container tag for the Typing Indicator
 */
public const val TYPING_ANIMATION_ID: String = "TYPING_ANIMATION"

/**
 * Compact form: the animated indicator followed by the model's progress text in the branding
 * color. The test tag lets UI tests locate it by PROGRESS_INDICATOR_ANIMATION_ID.
 */
@Composable
private fun ProgressIndicator(
    model: ChatFeedEntry.ProgressIndicatorModel,
    branding: ChatFeedBranding,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(PROGRESS_INDICATOR_ANIMATION_ID),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedProgressIndicator()
        Text(
            text = model.progressIndicatorText,
            color = branding.progressIndicatorText,
            style = TextStyle.Default,
        )
    }
}

/**
 * A null or inactive model still produces a full-width, empty row with dp1 vertical padding, so
 * the entry keeps a small fixed height instead of disappearing.
 */
@Composable
public fun ProgressIndicatorEntry(
    model: ChatFeedEntry.ProgressIndicatorModel?,
    isCompact: Boolean = true,
) {
    val branding = MaterialTheme.branding.chatFeed

    // With no model, the semantics below receive an empty description.
    val text = model?.accessibilityText ?: String.EMPTY_STRING

    // When not active we still render the message with a little bit of padding to give it breathing room but
    // we dont need padding for the message icon or the white background box container so reduce that size when not active
    val verticalPadding = if (model?.isActive == true) {
        SMIDimens.Padding.dp4
    } else {
        SMIDimens.Stroke.dp1
    }
    // clearAndSetSemantics hides the children's own semantics, so a screen reader hears only this
    // text. The polite live region announces changes without interrupting current speech, and the
    // maximum traversal index moves the entry to the end of the reading order.
    val modifier = Modifier
        .clearAndSetSemantics {
            liveRegion = LiveRegionMode.Polite
            stateDescription = text
            contentDescription = text
            traversalIndex = Float.MAX_VALUE
        }
        .fillMaxWidth()
        .padding(vertical = verticalPadding)
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
        verticalAlignment = Alignment.Bottom,
    ) {
        // Determine if we should be showing anything when not active currently, we dont
        if (model?.isActive == true) {
            // The text indicator is used when compact layout is requested or when no participant
            // is an agent; otherwise the avatar strategy below is used.
            if (isCompact || !model.containsAgent) {
                item {
                    ProgressIndicator(model, branding)
                }
            } else {
                // In this strategy we render a hardcoded max of 3 avatars and if more agents are actively
                // typing, we just leave a generic person icon
                ellipsesTypingIndicator(model)
            }
        }
    }
}

/**
 * Adds at most three avatars, then an overflow item only when more than three participants exist,
 * and always a typing bubble. For example, five participants give avatars 0 to 2, the overflow
 * item and the bubble, five items in total; two participants give two avatars and the bubble. The
 * getOrNull call skips any index without a participant.
 */
private fun LazyListScope.ellipsesTypingIndicator(model: ChatFeedEntry.ProgressIndicatorModel) {
    items(model.participants.size.coerceIn(0, 3)) { index ->
        model.participants.getOrNull(index)?.let {
            ParticipantAvatar(it.displayName, it.roleType)
        }
    }
    if (model.participants.size > 3) {
        item(content = ProgressIndicatorEntryParts.overflowAvatarItem)
    }
    item(content = ProgressIndicatorEntryParts.typingBubbleItem)
}

/**
 * isCompact is false, so the preview reaches the avatar branch whenever the filtered typing
 * participants include an agent.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ProgressIndicatorPreview() = SMITheme {
    ProgressIndicatorEntry(
        model = ChatFeedEntry.ProgressIndicatorModel(
            PreviewTestData.entry,
            PreviewTestData
                .participants
                .filter { it.roleType != ParticipantRoleType.EndUser }
                .map { PreviewTestData.typingEntry(it) },
        ),
        isCompact = false,
    )
}
