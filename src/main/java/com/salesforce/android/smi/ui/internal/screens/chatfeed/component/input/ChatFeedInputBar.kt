/*
 * Renders the chat feed's bottom input bar in Compose. ChatFeedInputBar uses the chat state to
 * choose between a start-conversation button during mid-session pre-chat and the active message
 * composer, and InputBarContainer sets the background, minimum height and accessibility order for
 * both. The composer keeps the typed text and the bottom-sheet visibility as remembered state. It
 * shares one mutable attachment list with RichInputField, which removes entries, and
 * BottomSheetMenu, which adds them. Pressing send passes the text and the attachment URIs to
 * onSend and then clears both.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedStateManager
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Shows a static, non-interactive composer: isEnabled is false, so the add button, the text field
 * and the send button are all disabled, every callback does nothing, and the attachment list
 * starts empty.
 */
@Composable
fun ChatFeedInputBarPlaceholder(
    attachmentButtonEnabled: Boolean,
) {
    InputBarContainer {
        ActiveChatInputBar(
            false,
            false,
            attachmentButtonEnabled,
            { _, _ -> },
            {},
            ArrayList(),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ChatFeedInputBarPlaceholderPreview() {
    SMITheme {
        ChatFeedInputBarPlaceholder(true)
    }
}

@Composable
internal fun ChatFeedInputBar(
    chatState: ChatFeedStateManager.ChatState,
    attachmentButtonEnabled: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    onMidSessionStart: () -> Unit,
    defaultBottomSheetVisibility: Boolean = false,
    sendTypingEvent: () -> Unit,
    showSnackBar: (String) -> Unit = {},
    attachments: List<Attachment> = emptyList()
) {
    // With no remember keys, the attachments argument is copied only on first composition, so
    // later changes to that parameter are ignored. The snapshot state list makes adds and removes
    // from the field or the bottom sheet trigger recomposition.
    val attachmentState = remember { attachments.toMutableStateList() }
    val isMidSessionPreChatRequired = chatState == ChatFeedStateManager.ChatState.MidSessionPreChatRequired
    val isMidSessionPreChatSubmitted = chatState == ChatFeedStateManager.ChatState.MidSessionPreChatSubmitted
    // Either mid-session pre-chat state replaces the composer with the start button, and every
    // other chat state shows the composer.
    val isMidSession = isMidSessionPreChatRequired || isMidSessionPreChatSubmitted
    InputBarContainer(isMidSession) {
        if (isMidSession) {
            // The submitted flag disables the button once the pre-chat form has been sent.
            PreChatRequiredButton(isMidSessionPreChatSubmitted, onMidSessionStart)
        } else {
            ActiveChatInputBar(
                defaultBottomSheetVisibility = defaultBottomSheetVisibility,
                attachmentButtonEnabled = attachmentButtonEnabled,
                onSend = onSend,
                sendTypingEvent = sendTypingEvent,
                attachments = attachmentState,
                showSnackBar = showSnackBar,
            )
        }
    }
}

/**
 * Only isEnabled has a default here, so callers passing arguments by position, as the placeholder
 * does, must supply them in declaration order.
 */
@Composable
internal fun ActiveChatInputBar(
    isEnabled: Boolean = true,
    defaultBottomSheetVisibility: Boolean,
    attachmentButtonEnabled: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    sendTypingEvent: () -> Unit,
    attachments: MutableList<Attachment>,
    showSnackBar: (String) -> Unit = {},
) {
    // defaultBottomSheetVisibility is read only on first composition, so changing it later does
    // not reopen or close the sheet.
    var isBottomSheetVisible by remember { mutableStateOf(defaultBottomSheetVisibility) }
    var text by remember { mutableStateOf(String.EMPTY_STRING) }

    Row(
        modifier = Modifier.padding(vertical = SMIDimens.Padding.dp8),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom,
    ) {
        // When the add button is hidden, the input field gets an 8dp start padding to keep it off
        // the edge.
        if (attachmentButtonEnabled) {
            IconButton(
                onClick = { isBottomSheetVisible = true },
                modifier = Modifier.padding(vertical = SMIDimens.Padding.dp4),
                enabled = isEnabled,
            ) {
                Icon(
                    painter = MaterialTheme.icons.add,
                    contentDescription = stringResource(R.string.smi_chat_add_button),
                    modifier = Modifier
                        .size(SMIDimens.Icon.dp24)
                        .background(if (isEnabled) MaterialTheme.branding.common.iconBackground else MaterialTheme.branding.common.iconDisabled, CircleShape)
                        .padding(SMIDimens.Padding.dp4),
                    tint = MaterialTheme.branding.common.iconForeground.tintable(
                        MaterialTheme.icons.add,
                    ),
                )
            }
        }

        RichInputField(
            modifier = Modifier
                .weight(1f)
                .padding(start = if (attachmentButtonEnabled) SMIDimens.zero else SMIDimens.Padding.dp8),
            enabled = isEnabled,
            text = text,
            attachments = attachments,
            onValueChange = {
                text = it
                sendTypingEvent()
            },
            onIndexRemoved = { attachments.removeAt(it) },
        )

        // Sending is allowed with text alone or with attachments alone. For example, empty text
        // with one attachment enables the button, while empty text with no attachments, or any
        // content while isEnabled is false, disables it.
        val sendButtonEnabled = isEnabled && (text.isNotEmpty() || attachments.isNotEmpty())
        // mapNotNull builds a new list of URIs before attachments.clear() runs, so onSend receives
        // its own list. Attachments whose uri is null are dropped, so onSend can get an empty URI
        // list even when attachments were shown.
        IconButton(
            onClick = {
                onSend(text, attachments.mapNotNull { it.uri })
                text = String.EMPTY_STRING
                attachments.clear()
            },
            modifier = Modifier.padding(vertical = SMIDimens.Padding.dp4),
            enabled = sendButtonEnabled,
        ) {
            Icon(
                painter = MaterialTheme.icons.send,
                contentDescription = stringResource(R.string.smi_feed_input_button),
                modifier = Modifier.size(SMIDimens.Icon.dp24),
                tint = (if (sendButtonEnabled) MaterialTheme.branding.common.iconBackground else MaterialTheme.branding.common.iconDisabled)
                    .tintable(MaterialTheme.icons.send),
            )
        }

        // The menu is composed on every pass and relies on its show flag for visibility.
        // Dismissing it resets the local flag, and newly picked attachments are appended to the
        // shared list.
        BottomSheetMenu(
            show = isBottomSheetVisible,
            currentAttachmentsSize = attachments.size,
            onDismiss = { isBottomSheetVisible = false },
            onAttachmentsUpdated = {
                attachments.addAll(it)
            },
            showSnackBar = showSnackBar,
        )
    }
}

@Composable
internal fun PreChatRequiredButton(
    isPreChatSubmitted: Boolean,
    onClick: () -> Unit,
) {
    // Once submitted, the button stays disabled even if the state flips back
    var hasSubmitted by remember { mutableStateOf(false) }

    // This works as a latch. If isPreChatSubmitted goes false, true, false across recompositions,
    // hasSubmitted goes false, true, true, so the button stays disabled after the first
    // submission.
    hasSubmitted = if (!hasSubmitted) isPreChatSubmitted else true

    Row(
        modifier = Modifier.padding(SMIDimens.Padding.dp16),
    ) {
        // The enabled colors come from the pre-chat branding, and the disabled colors fall back to
        // the Material button defaults.
        ActionButton(
            text = stringResource(R.string.smi_chat_start_conversation),
            colors = ButtonColors(
                MaterialTheme.branding.preChat.prechatButton,
                MaterialTheme.branding.preChat.prechatButtonText,
                ButtonDefaults.buttonColors().disabledContainerColor,
                ButtonDefaults.buttonColors().disabledContentColor,
            ),
            textStyle = MaterialTheme.typography.titleMedium,
            enabled = !hasSubmitted,
            onClick = onClick,
        )
    }
}

@Composable
private fun InputBarContainer(
    isMidSession: Boolean = false,
    content: @Composable RowScope.() -> Unit,
) {
    // The bar fills the width and is at least 64dp tall, with a chat background during mid-session
    // pre-chat and the navigation background otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isMidSession) {
                    MaterialTheme.branding.chatFeed.chatBackground
                } else {
                    MaterialTheme.branding.common.navigationBackground
                },
            )
            .sizeIn(minHeight = SMIDimens.Size.dp64)
            .semantics {
                // The container is marked as one traversal group with index 1f, so accessibility
                // services read it after sibling groups with the default index 0.
                isTraversalGroup = true
                traversalIndex = 1f
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ChatFeedInputBarPreview() {
    SMITheme {
        // Previews the normal composer with the attachment button hidden and the bottom sheet
        // closed.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.ChatFeed,
            attachmentButtonEnabled = false,
            {_,_ ->},
            {},
            false,
            {},
            attachments = listOf(),
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ChatFeedInputBarPreviewMid() {
    SMITheme {
        // Previews the submitted mid-session state, which shows the disabled start-conversation
        // button instead of the composer.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.MidSessionPreChatSubmitted,
            attachmentButtonEnabled = true,
            {_,_ ->},
            {},
            false,
            {},
            attachments = listOf(),
        )
    }
}


@ExcludeFromJacocoGeneratedReport
@Composable
private fun ChatFeedInputBarPreviewNoButton() {
    SMITheme {
        // Previews the composer with defaultBottomSheetVisibility set to true. The attachment
        // button is hidden, but the bottom sheet starts open.
        ChatFeedInputBar(
            ChatFeedStateManager.ChatState.ChatFeed,
            attachmentButtonEnabled = false,
            {_,_ ->},
            {},
            true,
            {},
            attachments = listOf(),
        )
    }
}
