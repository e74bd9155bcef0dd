package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.StreamingState

/**
 * Composable lambda wrapper used to render the payload of an entry.
 * @param entry - Composed model of entry.
 * @param streamedEntryModel - Streaming state of the entry.
 * @param onSelection - Invoked when a message option is selected.
 */
internal class EntryPayloadContent(
    private val entry: InternalChatFeedEntry.ComposedEntryModel,
    private val streamedEntryModel: StreamingState?,
    private val onSelection: (OptionItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The streaming state is passed through unchanged, including null.
        RenderPayloadType(entry, streamedEntryModel, onSelection)
    }
}
