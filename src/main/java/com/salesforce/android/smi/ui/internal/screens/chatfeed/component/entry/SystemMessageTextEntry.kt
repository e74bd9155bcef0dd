/*
 * Renders three kinds of system-side feed rows: centred plain text with an optional smaller second
 * line, a centred link title, and a notice that a participant joined or left. The first two draw
 * straight from their parameters in the branding timestamp or URL colours. The participant notice
 * builds its text from a string resource, then hands it to DateBreakPageBreakContent with an
 * avatar as leading content, inside a PageBreak, so it gets the same separator styling as a date
 * break. None of them holds state.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.R
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/** A line from the system, centred in the feed, with an optional second line below it. */
@Composable
internal fun SystemMessageTextEntry(systemMessage: String, secondaryText: String? = null) {
    // spacedBy puts the dp2 gap only between children, so when there is no second line there is no
    // extra gap below the message.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp2),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = systemMessage,
            color = MaterialTheme.branding.chatFeed.timestamp,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // A null secondaryText leaves the second Text out entirely. An empty string still adds an
        // empty line and the gap above it.
        secondaryText?.let {
            Text(
                text = it,
                color = MaterialTheme.branding.chatFeed.timestamp,
                style = MaterialTheme.typography.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** A link to a web page sent by the system; the container opens [formattedUri] when tapped. */
@Composable
internal fun SystemMessageWebViewEntry(entryId: String, title: String, formattedUri: Uri?) {
    // The title always uses the link colour. Only the underline depends on formattedUri: it is
    // drawn when the uri is non-null and left off when it is null.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.branding.common.urlText,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
        textDecoration = if (formattedUri != null) TextDecoration.Underline else null,
    )
}

/** "Name joined" or "Name left", with the participant's avatar and the time. */
@Composable
internal fun ParticipantChangedEntry(
    timestamp: Long,
    eventParticipantDisplayName: String,
    eventParticipantRoleType: ParticipantRoleType,
    eventParticipantOperation: ParticipantChangedOperation,
) {
    // Only Add reads as joined. Every other ParticipantChangedOperation value falls through to the
    // left string.
    val text = when (eventParticipantOperation) {
        ParticipantChangedOperation.Add -> stringResource(R.string.smi_participant_changed_joined, eventParticipantDisplayName)
        else -> stringResource(R.string.smi_participant_changed_left, eventParticipantDisplayName)
    }
    // relativeTimestamp is false here, unlike in DateBreakEntry, so the time is formatted as an
    // absolute time. The avatar and the joined or left text go in as leading content ahead of it.
    PageBreak(
        content = DateBreakPageBreakContent(
            leadingContent = {
                ParticipantAvatar(eventParticipantDisplayName, eventParticipantRoleType, size = SMIDimens.Icon.dp20)
                Text(text)
            },
            relativeTimestamp = false,
            timestamp = timestamp,
            stringRes = null,
        ),
    )
}
