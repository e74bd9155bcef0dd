package com.salesforce.android.smi.ui.internal.common.domain

import androidx.annotation.VisibleForTesting
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

/**
 * Data class that stores various paging info, that is then provided to UI layer.
 */
internal data class ChatFeedPagingState @VisibleForTesting constructor(
    val refreshState: LoadState = LoadState.NotLoading(false),
    val appendState: LoadState = LoadState.NotLoading(false),
    val itemSnapshotList: ItemSnapshotList<ChatFeedEntry>? = null,
) {
    /**
     * Attempts to locate entry with the given [entryId] in the current snapshot chat feed list,
     * and returns null if it is not found or the entry is not of the expected type.
     */
    fun getEntryById(entryId: String): ChatFeedEntry.ConversationEntryModel? = itemSnapshotList
        ?.find { (it as? ChatFeedEntry.ConversationEntryModel)?.entryId == entryId } as? ChatFeedEntry.ConversationEntryModel

    /**
     * Exposes an [InternalChatFeedEntry.ComposedEntryModel] that has been determined to hold a
     * relevant mid-session validation error. Such an error is only relevant when the following
     * criteria are met.
     *
     * 1. The list contains a locally composed, outbound entry
     * 2. The first such entry in the list contains an ExpectationFailed error (417)
     */
    val midSessionErrorEntry: InternalChatFeedEntry.ComposedEntryModel?
        get() = itemSnapshotList?.let { list ->
            val firstOutbound =
                list.indexOfFirst { it is InternalChatFeedEntry.ComposedEntryModel && it.isOutboundEntry }
            if (firstOutbound == -1) {
                return null
            }

            // This finds the first outbound entry carrying a 417 error, which may lie after an
            // outbound entry without one.
            val firstValidated =
                list.indexOfFirst {
                    it is InternalChatFeedEntry.ComposedEntryModel && it.isOutboundEntry && it.error is NetworkError.ExpectationFailedError
                }
            // An error only counts on the first outbound entry. If index 2 has no error and index
            // 5 has a 417, this returns null.
            if (firstValidated != firstOutbound) {
                return null
            }

            // Both indexes match here, so the entry exists and is a ComposedEntryModel.
            list.getOrNull(firstOutbound) as InternalChatFeedEntry.ComposedEntryModel?
        }

    /**
     * True when [ChatFeedPagingState.midSessionErrorEntry] is not null
     */
    val isMidSessionPreChatRequired
        get() = midSessionErrorEntry != null
}
