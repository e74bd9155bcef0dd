package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.branding

/** The day and time where the feed moves to another day or resumes after a long pause. */
@Composable
internal fun DateBreakEntry(timestamp: Long) {
    PageBreak(content = DateBreakPageBreakContent(leadingContent = null, relativeTimestamp = true, timestamp = timestamp, stringRes = null))
}

/** Where the end user submitted the pre-chat form; the container opens [destination] when tapped. */
@Composable
internal fun PreChatReceiptEntry(destination: ChatFeedDestination) {
    PageBreak {
        Text(
            text = stringResource(R.string.smi_pre_chat_submission_review_title),
            modifier = Modifier.testTag(destination.toDestinationPath),
            color = MaterialTheme.branding.common.urlText,
            style = MaterialTheme.typography.labelLarge,
            textDecoration = TextDecoration.Underline,
        )
    }
}
