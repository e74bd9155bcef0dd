/*
 * Shows a message's quick-reply choices as a wrapping row of rounded buttons, only while no reply
 * message is present. QuickRepliesEntry keeps the title-type options and hands them, with the
 * selection callback, to QuickRepliesFlowRow. QuickRepliesFlowRow builds one QuickReplyButton per
 * option, and a tap passes that option back through onSelection. The preview feeds ten sample
 * options through the themed entry.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem.DefaultTitleItem
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun QuickRepliesEntry(
    optionItems: List<TypedOptionItem>,
    message: Message?,
    onSelection: (OptionItem) -> Unit,
) {
    // Visible only while message is null, and it appears at once with no enter animation. When a
    // message arrives, the content stays composed long enough to fade out rather than vanishing.
    AnimatedVisibility(
        visible = message == null,
        enter = EnterTransition.None,
        exit = fadeOut(),
    ) {
        // filterIsInstance drops every TypedOptionItem that is not a TitleOptionItem. If none
        // remain, an empty row is still composed.
        val titleOptions = optionItems.filterIsInstance<TitleOptionItem>()
        QuickRepliesFlowRow(titleOptions, onSelection)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
private fun QuickRepliesEntryPreview() {
    // count runs from 0 to 9, so the ids are "0" to "9" and the labels are "Option 1" to "Option
    // 10".
    val optionItems = buildList {
        repeat(10) { count ->
            add(
                TitleOptionItem(
                    count.toString(),
                    null,
                    DefaultTitleItem("Option ${count + 1}"),
                ),
            )
        }
    }
    SMITheme {
        // remember keeps one no-op lambda across recompositions, so the entry does not see a new
        // callback on each pass.
        val onSelection: (OptionItem) -> Unit = remember { {} }
        QuickRepliesEntry(optionItems, null, onSelection)
    }
}

/**
 * FlowRow wraps buttons onto new lines when they exceed the full width, with 8dp gaps between
 * buttons horizontally and between lines vertically.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuickRepliesFlowRow(optionItems: List<TitleOptionItem>, onSelection: (OptionItem) -> Unit) = FlowRow(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = SMIDimens.Padding.dp8),
    horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Start),
    verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Top),
) {
    optionItems.forEach { optionItem ->
        val title = optionItem.titleItem.title

        // Keyed on both onSelection and optionItem, each button keeps the same click lambda until
        // the callback or its option changes. The lambda passes exactly that option back.
        val onClick = remember(onSelection, optionItem) {
            { onSelection(optionItem) }
        }

        QuickReplyButton(title, onClick)
    }
}

@Composable
private fun QuickReplyButton(text: String, onClick: () -> Unit) {
    // The disabled colors keep the same bubble background as the enabled state, so only the text
    // color marks a disabled button.
    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
        colors = ButtonDefaults.textButtonColors(
            containerColor = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
            contentColor = MaterialTheme.branding.common.buttonText,
            disabledContainerColor = MaterialTheme.branding.chatFeed.receivedBubbleBackground,
            disabledContentColor = MaterialTheme.branding.common.buttonDisabledText,
        ),
        border = BorderStroke(SMIDimens.Stroke.dp1, MaterialTheme.branding.chatFeed.receivedBubbleBorder),
        contentPadding = PaddingValues(SMIDimens.Padding.dp16),
    ) {
        // labelLarge is the Material 3 text style used for the option title.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
