/*
 * Renders a list-picker message in the chat feed as a received bubble with a heading row and one
 * tappable row per title option. ListPickerEntry narrows the options and the reply to the types
 * the picker handles and passes them to ListPickerColumn. ListPickerColumn reads the chosen option
 * id from the reply, picks colours for each row, and disables every row once a reply exists. Taps
 * go straight to onSelection. ListItemText draws each row's text on its own full-width background,
 * and a preview shows three options with no reply.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun ListPickerEntry(
    entryId: String,
    title: String,
    optionItems: List<OptionItem.TypedOptionItem>,
    reply: Message?,
    onSelection: (OptionItem) -> Unit
) {
    // Zero content padding lets the title and option backgrounds reach the bubble's edges.
    MessageBubble(
        isLocal = false,
        entryId = entryId,
        contentPadding = PaddingValues(SMIDimens.zero)
    ) {
        // Typed options that are not TitleOptionItem are dropped and never shown. A reply of any
        // other Message type becomes null here, so the rows stay enabled as if no reply existed.
        ListPickerColumn(
            title = title,
            optionItems = optionItems.filterIsInstance<OptionItem.TypedOptionItem.TitleOptionItem>(),
            reply = reply as? Message.ChoicesResponseMessage,
            onSelection = onSelection
        )
    }
}

@Composable
private fun ListPickerColumn(
    title: String,
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    reply: Message.ChoicesResponseMessage?,
    onSelection: (OptionItem) -> Unit,
) {
    // Only the first selection counts. For example, if the selections hold ids "1" then "2", only
    // "1" is highlighted. A reply whose content is not the selections format yields null.
    val selectedOption = (reply?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)?.selectedOptions?.firstOrNull()?.optionId
    Column {
        // Merging descendants makes the title read as one heading node for accessibility services.
        ListItemText(
            item = title,
            onBackgroundColor = MaterialTheme.branding.chatFeed.listPickerTitleBackground,
            modifier = Modifier.semantics(mergeDescendants = true) { heading() },
            textColor = MaterialTheme.branding.chatFeed.receivedBubbleText,
        )
        optionItems.forEach { optionItem ->
            // Once a reply exists all options are disabled; the chosen one keeps the selected colours.
            val selectedBackground = when (selectedOption == optionItem.optionId) {
                true -> MaterialTheme.branding.common.buttonDisabledSelectedBackground
                false -> MaterialTheme.branding.common.buttonBackground
            }
            // These text colours apply only through disabledContentColor, so they show only after
            // a reply.
            val selectedText = when (selectedOption == optionItem.optionId) {
                true -> MaterialTheme.branding.common.buttonDisabledSelectedText
                false -> MaterialTheme.branding.common.buttonDisabledText
            }
            // The enabled colours are fixed. The per-row colours computed above take effect only
            // in the disabled state.
            val colors = ButtonDefaults.textButtonColors(
                containerColor = MaterialTheme.branding.common.buttonBackground,
                contentColor = MaterialTheme.branding.common.buttonText,
                disabledContainerColor = selectedBackground,
                disabledContentColor = selectedText
            )
            // The divider sits above each option, so it also separates the title from the first
            // option.
            HorizontalDivider(
                thickness = SMIDimens.Stroke.dp1,
                color = MaterialTheme.branding.chatFeed.receivedBubbleBorder
            )
            // The square shape and zero padding let the row text's own background fill the whole
            // button.
            TextButton(
                onClick = { onSelection(optionItem) },
                enabled = reply == null,
                shape = RoundedCornerShape(SMIDimens.zero),
                colors = colors,
                contentPadding = PaddingValues(SMIDimens.zero)
            ) {
                // The row background is painted by the Text with selectedBackground on top of the
                // button container. No textColor is passed, so the LocalTextStyle default is used.
                ListItemText(
                    item = optionItem.titleItem.title,
                    onBackgroundColor = selectedBackground
                )
            }
        }
    }
}

@Composable
private fun ListItemText(
    item: String,
    onBackgroundColor: Color,
    modifier: Modifier = Modifier,
    textColor: Color = LocalTextStyle.current.color
) {
    // The background is applied before the size and padding modifiers, so it also covers the 12dp
    // padding and any extra height added to reach the minimum touch target.
    Text(
        modifier = modifier
            .background(onBackgroundColor)
            .fillMaxWidth()
            .minimumInteractiveComponentSize()
            .padding(SMIDimens.Padding.dp12),
        text = item,
        style = MaterialTheme.typography.titleMedium,
        color = textColor,
        textAlign = TextAlign.Start
    )
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ListPickerEntryPreview() {
    // This builds three options with ids "0", "1" and "2" and titles "Option1" to "Option3".
    val optionItems = List(3) { index ->
        OptionItem.TypedOptionItem.TitleOptionItem(
            index.toString(),
            null,
            TitleItem.DefaultTitleItem("Option${index + 1}")
        )
    }
    // With reply null, all three rows are enabled and none is highlighted.
    SMITheme {
        ListPickerEntry(
            entryId = "entryId",
            title = "This is my title message",
            optionItems = optionItems,
            reply = null,
            onSelection = {}
        )
    }
}
