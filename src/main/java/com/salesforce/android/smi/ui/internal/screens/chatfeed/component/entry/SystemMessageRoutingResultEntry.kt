/*
 * Renders a routing-result system message in the chat feed from an optional string resource and a
 * routing failure type. Submission, routing and cancellation failures show the primary text as a
 * plain system message. None and Unknown show a separator-style label when there is no secondary
 * text, and a message with both texts otherwise. Two previews feed it sample entries inside the
 * theme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.ui.internal.common.domain.extensions.SMIStringResource
import com.salesforce.android.smi.ui.internal.common.domain.extensions.text
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun SystemMessageRoutingResultEntry(resource: SMIStringResource?, failureType: RoutingFailureType) {
    // A null resource emits nothing, so the entry takes no space in the feed.
    resource?.let {
        when (failureType) {
            RoutingFailureType.SubmissionError -> SystemMessageTextEntry(resource.primaryText)
            RoutingFailureType.RoutingError -> SystemMessageTextEntry(resource.primaryText)
            RoutingFailureType.Cancelled -> SystemMessageTextEntry(resource.primaryText)
            RoutingFailureType.None,
            RoutingFailureType.Unknown -> when {
                // Without secondary text the result is shown as a page break
                resource.secondaryText == null -> TransferRequestedEntry(resource.primaryText)
                else -> SystemMessageTextEntry(resource.primaryText, secondaryText = resource.secondaryText)
            }
        }
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
private fun SystemMessageRoutingResultEntryPreview() {
    val entry = PreviewTestData.routingResultEntry
    // The cast throws if the sample payload is not a routing result.
    val routingResultPayload = entry.payload as EntryPayload.RoutingResultPayload
    SMITheme {
        // The !! throws if the sample entry carries no text resource.
        SystemMessageRoutingResultEntry(resource = entry.text!!, failureType = routingResultPayload.failureType)
    }
}

@Composable
@ExcludeFromJacocoGeneratedReport
private fun SystemMessageRoutingResultTransferEntryPreview() {
    val entry = PreviewTestData.routingResultTransferEntry
    val routingResultPayload = entry.payload as EntryPayload.RoutingResultPayload
    SMITheme {
        SystemMessageRoutingResultEntry(resource = entry.text!!, failureType = routingResultPayload.failureType)
    }
}

@Composable
private fun TransferRequestedEntry(text: String) {
    PageBreak {
        Text(
            text = text,
            color = MaterialTheme.branding.chatFeed.chatSeparator.copy(alpha = 1F),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
