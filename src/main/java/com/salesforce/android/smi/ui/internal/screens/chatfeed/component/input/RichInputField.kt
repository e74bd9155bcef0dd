/*
 * Renders a chat message input box: a rounded, bordered, scrolling column with optional attachment
 * previews above a Material 3 text field. The caller owns the text and the attachment list. Edits
 * go back through onValueChange, and removing an attachment reports its index through
 * onIndexRemoved. One shared scroll state is pushed to the bottom from two places: a global layout
 * listener on the hosting view, and an effect keyed on the text. When disabled, the typed text and
 * the placeholder colour turn transparent and the placeholder gets a shimmer, which gives the
 * field a loading look.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.view.ViewTreeObserver
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Radius
import com.salesforce.android.smi.ui.internal.theme.SMIDimens.Stroke
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch

/**
 * Stateless: it shows exactly the text and attachments passed in, so nothing changes on screen
 * until the caller supplies new values.
 */
@Composable
fun RichInputField(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String,
    attachments: List<Attachment>,
    onValueChange: (String) -> Unit,
    onIndexRemoved: (Int) -> Unit
) {
    // One state is shared by the Column's verticalScroll and both auto-scroll paths, so
    // attachments and text scroll together as a single block.
    val scrollState = rememberScrollState()
    // Scrolls launched here belong to this composition and are cancelled when the field leaves it.
    val coroutineScope = rememberCoroutineScope()
    // The effect below is keyed on this observer, so a different observer causes the listener to
    // be removed and added again.
    val viewTreeObserver = LocalView.current.viewTreeObserver

    // Keep the field scrolled to the bottom whenever the layout changes (e.g. keyboard shown).
    DisposableEffect(viewTreeObserver) {
        // This fires on every layout pass of the whole view tree, not only this field, so
        // canScrollForward is checked first to skip launching a scroll when already at the bottom.
        val globalListener = ViewTreeObserver.OnGlobalLayoutListener {
            when {
                scrollState.canScrollForward -> coroutineScope.launch {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
        }
        // Each add is paired with the removal in onDispose, so listeners neither outlive the field
        // nor pile up.
        viewTreeObserver.addOnGlobalLayoutListener(globalListener)

        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
        }
    }

    // This restarts on every text change to follow new lines as the content grows. The scroll is
    // launched in the composition scope, so the next keystroke restarting this effect does not
    // cancel a scroll that is still running.
    LaunchedEffect(text) {
        when {
            scrollState.canScrollForward -> coroutineScope.launch {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }
    }

    // When disabled, typed text is hidden by making it transparent rather than greying it out.
    val textColor = if (enabled) MaterialTheme.branding.common.inputText else Color.Transparent

    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = Stroke.dp1,
                color = MaterialTheme.branding.common.inputBorder,
                shape = RoundedCornerShape(Radius.dp24),
            )
            .background(
                color = MaterialTheme.branding.common.inputBackground,
                shape = RoundedCornerShape(Radius.dp24)
            )
            .verticalScroll(scrollState)
    ) {
        // The attachment row is left out entirely when the list is empty, so no blank space sits
        // above the text.
        if (attachments.isNotEmpty()) {
            InputFieldAttachments(attachments, onIndexRemoved)
        }
        // All container and indicator colours are transparent, so the Column's rounded border and
        // background form the only visible frame. maxLines caps the growth at six lines, after
        // which the text scrolls.
        TextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = false,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
            placeholder = {
                Text(
                    text = stringResource(id = R.string.smi_feed_input_text),
                    modifier = if (!enabled) {
                        // While disabled the placeholder colour is transparent, so only this
                        // shimmer shape shows.
                        Modifier.shimmerBackground(
                            color = MaterialTheme.branding.loading.inputTextPlaceholder,
                            shape = RoundedCornerShape(Radius.dp24),
                        )
                    } else {
                        Modifier
                    }
                )
            },
            maxLines = 6,
            minLines = 1,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = MaterialTheme.branding.common.inputPlaceholder,
                unfocusedPlaceholderColor = MaterialTheme.branding.common.inputPlaceholder,
                disabledPlaceholderColor = Color.Transparent,
            ),
        )
    }
}

/**
 * Preview of the default enabled, empty field with no attachments.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(name = "Empty - Enabled")
@Composable
private fun RichInputFieldPreview() {
    SMITheme {
        Column {
            RichInputField(
                text = "",
                attachments = emptyList(),
                onValueChange = {},
                onIndexRemoved = {}
            )
        }
    }
}

/**
 * Preview of the disabled state, which shows the shimmer placeholder instead of readable hint
 * text.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(name = "Empty - Disabled")
@Composable
private fun RichInputFieldDisabledPreview() {
    SMITheme {
        Column {
            RichInputField(
                enabled = false,
                text = "",
                attachments = emptyList(),
                onValueChange = {},
                onIndexRemoved = {}
            )
        }
    }
}

/**
 * Uses the same enabled, empty arguments as the first preview.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(
    "RichInputField Empty RTL",
)
@Composable
private fun RichInputFieldEmptyPreview() {
    SMITheme {
        Column {
            RichInputField(
                text = "",
                attachments = emptyList(),
                onValueChange = {},
                onIndexRemoved = {}
            )
        }
    }
}
