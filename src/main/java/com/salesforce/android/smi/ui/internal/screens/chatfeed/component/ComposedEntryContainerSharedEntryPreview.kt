/*
 * Renders ComposedEntryContainer around PreviewTestData.entry, wrapped in a ComposedEntryModel
 * with its default lastInGroup.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

@Composable
internal fun ComposedEntryContainerSharedEntryPreview() {
    val entry = InternalChatFeedEntry.ComposedEntryModel(
        PreviewTestData.entry,
    )

    // All three callbacks are empty, so interaction does nothing.
    ComposedEntryContainer(
        entry,
        {},
        {},
        {},
    )
}
