/*
 * Shows a message's citations as a wrapping row of tappable source buttons beneath the message.
 * CitationFooter walks the citation list and passes each link citation to CitationButton, which
 * builds a numbered title and reports the link as a string through the caller's onSelection
 * callback. Any other kind of cited reference is skipped and produces no button.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
fun CitationFooter(
    citationContent: CitationContent,
    onSelection: (String) -> Unit,
) {
    // The FlowRow wraps buttons onto new lines once the width is filled, with an 8dp gap between
    // buttons both across and down.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = SMIDimens.Padding.dp8),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Top),
    ) {
        // The number shown comes from each citation's position in the full list, counting skipped
        // ones, so a list of link, other, link gives buttons numbered 1 and 3.
        citationContent.citations.forEachIndexed { index, citation ->
            when (val reference = citation.citedReference) {
                is CitedReference.LinkCitedReference -> CitationButton(
                    index = index,
                    uri = reference.link.uri,
                    label = reference.label,
                    onSelection = onSelection,
                )

                else -> {}
            }
        }
    }
}

@Composable
private fun CitationButton(
    index: Int,
    uri: Uri?,
    label: String?,
    onSelection: (String) -> Unit,
) {
    // Falls back to the link host when no label is given; nothing is shown without either.
    val sourceTitle = label ?: uri?.host ?: return
    // The index is zero-based, so one is added: index 0 with label "Docs" formats the resource
    // with 1 and "Docs".
    val urlText = stringResource(
        R.string.smi_citation_source_button_title,
        index + 1,
        sourceTitle,
    )
    // The disabled colors repeat the enabled ones, so the button looks the same whether or not it
    // is enabled.
    TextButton(
        onClick = { onSelection(uri.toString()) },
        shape = RoundedCornerShape(SMIDimens.Radius.dp8),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.branding.chatFeed.citationButtonBackground,
            contentColor = MaterialTheme.branding.chatFeed.citationButtonText,
            disabledContainerColor = MaterialTheme.branding.chatFeed.citationButtonBackground,
            disabledContentColor = MaterialTheme.branding.chatFeed.citationButtonText,
        ),
        contentPadding = PaddingValues(SMIDimens.Padding.dp8),
    ) {
        Text(
            text = urlText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Preview
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CitationContentEntryPreview() {
    SMITheme {
    }
}
