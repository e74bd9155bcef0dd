/*
 * Renders a date-break label: optional leading content, then a formatted timestamp, shown alone or
 * inserted into a string resource.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils

@Composable
internal fun DateBreakContent(
    leadingContent: (@Composable () -> Unit)?,
    relativeTimestamp: Boolean,
    timestamp: Long,
    stringRes: Int?,
) {
    if (leadingContent != null) {
        leadingContent()
        // Without a label resource, a separator follows the leading content.
        if (stringRes == null) {
            Text(stringResource(R.string.smi_misc_separator))
        }
    }
    // The flag picks which DateUtils formatter turns the timestamp into text.
    val timestampText =
        if (relativeTimestamp) {
            DateUtils.timestampToRelativeDateFormat(timestamp)
        } else {
            DateUtils.timestampToTimeFormat(timestamp)
        }
    // With a resource, the text fills its format argument; without one, it is shown bare.
    Text(if (stringRes != null) stringResource(stringRes, timestampText) else timestampText)
}
