/*
 * Renders ComposedEntryContainer with a message entry built with isLocal = false, and leaves
 * lastInGroup at the model's default.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Composable
internal fun ComposedEntryContainerAgentMessagePreview() {
    val entry =
        InternalChatFeedEntry.ComposedEntryModel(
            PreviewTestData.messageEntry(
                isLocal = false,
            ),
        )

    // The three empty lambdas make every callback a no-op.
    ComposedEntryContainer(
        entry,
        {},
        {},
        {},
    )
}
