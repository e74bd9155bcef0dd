package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Composable
internal fun ComposedEntryContainerSharedEntryNotLastInGroupPreview() {
    val entry = InternalChatFeedEntry.ComposedEntryModel(
        PreviewTestData.entry,
    )
    // The only difference from ComposedEntryContainerSharedEntryPreview: the same shared entry,
    // marked as not last in its group.
    entry.lastInGroup = false

    ComposedEntryContainer(
        entry,
        {},
        {},
        {},
    )
}
