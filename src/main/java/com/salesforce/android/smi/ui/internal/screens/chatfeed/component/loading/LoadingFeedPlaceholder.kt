/*
 * Lays out the loading screen: placeholder entries pushed to the bottom of the space above a
 * placeholder input bar, with one accessibility description for the whole screen.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ChatFeedInputBarPlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/** Shimmering placeholders of a feed and an inert input bar, shown while the chat loads. */
@Composable
internal fun LoadingFeedPlaceholder(attachmentButtonEnabled: Boolean) {
    val description = stringResource(R.string.smi_loading_screen_accessibility)
    // The loading description is set on the outer column, so it covers the whole screen, including
    // the input bar placeholder.
    Column(modifier = Modifier.fillMaxSize().semantics { contentDescription = description }) {
        // weight(1f) gives the placeholder entries all the height the input bar leaves.
        // Alignment.Bottom stacks them against the bar rather than at the top.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(SMIDimens.Padding.dp12),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp16, androidx.compose.ui.Alignment.Bottom),
        ) {
            ComposableSingletonsPageBreakPlaceholder.lambda2()
            // The entries alternate inbound, outbound, inbound, so both bubble sides appear.
            ComposedEntryPlaceholder(isOutboundEntry = false)
            ComposedEntryPlaceholder(isOutboundEntry = true)
            ComposedEntryPlaceholder(isOutboundEntry = false)
        }
        ChatFeedInputBarPlaceholder(attachmentButtonEnabled)
    }
}
