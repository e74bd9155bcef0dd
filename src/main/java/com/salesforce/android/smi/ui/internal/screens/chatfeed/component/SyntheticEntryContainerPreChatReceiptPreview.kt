/*
 * Renders SyntheticEntryContainer for a PreChatReceiptModel stamped with the current time.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.ChatFeedEntry
import java.util.Date

@Composable
internal fun SyntheticEntryContainerPreChatReceiptPreview() {
    // Date().time is epoch milliseconds taken at each composition, so the input depends on when
    // the preview runs.
    val entry = ChatFeedEntry.PreChatReceiptModel(
        Date().time,
    )

    SyntheticEntryContainer(
        entry,
        {},
    )
}
