/*
 * Renders a user's form response as a local chat bubble, with a status icon in its leading slot.
 * The public composable takes the primary text from the entry. It leaves icon choice to
 * ResultIcon. The private overload lays out MessageBubble with the icon centered and the text in
 * sent-bubble colors. The icon helpers all draw at 24dp and differ only in what they show and how
 * it is tinted.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubble
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Composable that represents a response to a form.
 * Shows the entry's primary text together with an icon for the state of the response.
 * Nothing is shown when the entry has no text.
 */
@Composable
fun FormResponseEntry(entryId: String, entry: ConversationEntry) {
    // The elvis return leaves the composable before anything is emitted. The icon is passed as a
    // lambda, so ResultIcon is only composed where the bubble invokes its leading content.
    FormResponseEntry(
        entryId = entryId,
        text = entry.text?.primaryText ?: return,
        icon = { entry.ResultIcon() },
    )
}

@Composable
private fun FormResponseEntry(
    entryId: String,
    text: String,
    icon: @Composable () -> Unit,
) {
    // The bubble is always marked as local, which matches the sent-bubble text color used for the
    // body.
    MessageBubble(
        entryId = entryId,
        isLocal = true,
        leadingContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = SMIDimens.Padding.dp12),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is centered within the full width that remains after the 12dp start
                // padding.
                icon.invoke()
            }
        },
    ) {
        Text(
            text = text,
            color = MaterialTheme.branding.chatFeed.sentBubbleText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Provides a default loading indicator for a [ConversationEntry] that represents a form response.
 * Shows a [CircularProgressIndicator].
 */
@Composable
private fun FormLoading() {
    // The arc takes the sent-bubble text color, while the track takes the form progress bar
    // foreground color from branding.
    CircularProgressIndicator(
        modifier = Modifier.size(SMIDimens.Icon.dp24),
        color = MaterialTheme.branding.chatFeed.sentBubbleText,
        trackColor = MaterialTheme.branding.form.formProgressBarForeground,
    )
}

@Composable
private fun FormSuccess() {
    FormResponseIcon(
        painter = MaterialTheme.icons.form,
    )
}

@Composable
private fun FormError() {
    // This differs from FormSuccess only in its painter and in replacing the default foreground
    // tint with the error tint.
    FormResponseIcon(
        painter = MaterialTheme.icons.error,
        tint = MaterialTheme.branding.common.iconError,
    )
}

/**
 * The default tint is read from the theme at each call. Before it is applied, the tint goes
 * through tintable with the painter. A null contentDescription means accessibility services do not
 * announce the icon.
 */
@Composable
private fun FormResponseIcon(
    painter: Painter,
    tint: Color = MaterialTheme.branding.common.iconForeground,
) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(SMIDimens.Icon.dp24),
        tint = tint.tintable(painter),
    )
}

/**
 * For an inputs response with Error status, this shows the error icon; with any other status it
 * shows the spinner. For a result response, FormErrorResult shows the error icon and
 * FormRecordsResult shows the form icon. Any other message content falls through to the error
 * icon.
 */
@Composable
private fun ConversationEntry.ResultIcon() {
    when (val messageContent = messageContent) {
        is FormResponseFormat.InputsFormResponseFormat -> {
            when (status) {
                ConversationEntryStatus.Error -> FormError()
                else -> FormLoading()
            }
        }

        is FormResponseFormat.ResultFormResponseFormat -> {
            when (messageContent.result) {
                is FormResult.FormErrorResult -> FormError()
                is FormResult.FormRecordsResult -> FormSuccess()
            }
        }

        else -> FormError()
    }
}

/**
 * Both previews call the private overload with fixed text and a fixed icon, so they skip
 * ResultIcon and the entry model entirely.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun FormResponseEntryLoadingPreview() {
    SMITheme {
        FormResponseEntry(
            entryId = "entry-id",
            text = "Text for the Einstein Form response that needs to be longer",
            icon = { FormLoading() },
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun FormResponseEntryErrorPreview() {
    SMITheme {
        FormResponseEntry(
            entryId = "entry-id",
            text = "Text for the Einstein Form response that needs to be longer",
            icon = { FormError() },
        )
    }
}
