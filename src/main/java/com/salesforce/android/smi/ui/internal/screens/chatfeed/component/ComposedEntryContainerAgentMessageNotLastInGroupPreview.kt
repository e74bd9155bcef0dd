package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Composable
internal fun ComposedEntryContainerAgentMessageNotLastInGroupPreview() {
    val entry =
        InternalChatFeedEntry.ComposedEntryModel(
            PreviewTestData.messageEntry(
                isLocal = false,
            ),
        )

    // This line is the only difference from ComposedEntryContainerAgentMessagePreview, covering an
    // agent entry that isn't last in its group.
    entry.lastInGroup = false

    ComposedEntryContainer(
        entry,
        {},
        {},
        {},
    )
}
