package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isScrolledBack
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToBottom
import com.salesforce.android.smi.ui.internal.common.domain.extensions.scrollToEntryId
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.EntryFocusState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.LocalEntryFocusState
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ProgressIndicatorEntry
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import kotlinx.coroutines.launch

/** Test tag of the list of entries. */
internal const val CHAT_FEED_LIST_TEST_TAG = "CHAT_FEED_LIST"

/**
 * The conversation: the newest entry at the bottom, the network and business-hours banner above,
 * the typing or progress indicator below, and the unread badge that leads back to the newest entry
 * once the list is scrolled back. Entries are marked read as they are shown ([onRead]). With
 * [entryId] the list opens on that entry and highlights it.
 */
@Composable
internal fun ColumnScope.ChatFeed(
    openedTimestamp: Long,
    pagingItems: LazyPagingItems<ChatFeedEntry>,
    progressIndicatorModel: ChatFeedEntry.ProgressIndicatorModel?,
    unreadMessageCount: Int,
    networkIndicatorState: NetworkIndicatorManager.NetworkIndicatorState,
    isWithinBusinessHours: Boolean,
    entryId: String?,
    lastOutboundEntry: ChatFeedEntry?,
    useProgressIndicators: Boolean,
    onRead: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onRetry: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    onNavigate: (ChatFeedDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val focusState = remember(entryId) { EntryFocusState(entryId) }
    val isScrolledBack by remember { derivedStateOf { listState.isScrolledBack } }
    val newestKey = if (pagingItems.itemCount > 0) pagingItems.peek(0)?.let(::feedKey) else null

    // Opening on a search result scrolls to it once; otherwise new entries keep the newest in view
    // unless the end user scrolled back to read older ones. After landing on the result, only an
    // entry newer than the newest one then brings the list back.
    var landedNewestKey by remember(entryId) { mutableStateOf<String?>(null) }
    LaunchedEffect(entryId, pagingItems.itemCount > 0) {
        if (entryId != null && pagingItems.itemCount > 0 && !focusState.isScrolled) {
            listState.scrollToEntryId(entryId, pagingItems)
            landedNewestKey = newestKey
            focusState.isScrolled = true
        }
    }
    LaunchedEffect(newestKey) {
        if (entryId == null || focusState.isScrolled && newestKey != landedNewestKey) {
            listState.scrollToBottom(pagingItems) { !listState.isScrolledBack }
        }
    }
    LaunchedEffect(lastOutboundEntry) { if (lastOutboundEntry != null) listState.scrollToBottom() }

    // The answer to an entry is the end user's first message after it (the list is newest first).
    val replyOf: (ConversationEntry) -> Message? = { question ->
        pagingItems.itemSnapshotList.items
            .filterIsInstance<InternalChatFeedEntry.ComposedEntryModel>()
            .lastOrNull { it.isOutboundEntry && it.timestamp > question.timestamp }?.message
    }

    Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
        Column {
            ServiceUnavailableBanner(networkIndicatorState, isWithinBusinessHours)
            CompositionLocalProvider(LocalEntryFocusState provides focusState, LocalEntryReply provides replyOf) {
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth().testTag(CHAT_FEED_LIST_TEST_TAG),
                    state = listState,
                    reverseLayout = true,
                    contentPadding = PaddingValues(horizontal = SMIDimens.Padding.dp12, vertical = SMIDimens.Padding.dp8),
                    verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
                ) {
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey(::feedKey),
                        contentType = pagingItems.itemContentType { it.contentType },
                    ) { index ->
                        when (val entry = pagingItems[index]) {
                            is InternalChatFeedEntry.ComposedEntryModel -> {
                                LaunchedEffect(entry.entryId, entry.status) { onRead(entry) }
                                ComposedEntryContainer(entry, onRetry, onNavigate, onSelection)
                            }
                            is InternalChatFeedEntry.AutomatedEntryModel -> {
                                LaunchedEffect(entry.entryId, entry.status) { onRead(entry) }
                                AutomatedEntryContainer(entry)
                            }
                            is ChatFeedEntry.DateBreakModel, is ChatFeedEntry.PreChatReceiptModel -> SyntheticEntryContainer(entry, onNavigate)
                            else -> Unit
                        }
                    }
                }
            }
            // Typing indicators show the typing agents with dots; other progress indicators (a bot
            // at work) show their message, when the configuration asks for them.
            progressIndicatorModel?.takeIf { useProgressIndicators || it.isTypingIndicatorEntry }?.let { model ->
                Box(modifier = Modifier.padding(horizontal = SMIDimens.Padding.dp12)) {
                    ProgressIndicatorEntry(model, isCompact = !model.isTypingIndicatorEntry)
                }
            }
        }
        Box(modifier = Modifier.align(Alignment.BottomEnd).padding(SMIDimens.Padding.dp16)) {
            NotificationBadge(show = isScrolledBack, count = unreadMessageCount) {
                scope.launch { listState.scrollToItem(0) }
            }
        }
    }
}

/** A key per feed item: entries by id, the items the feed adds by kind and time. */
private fun feedKey(entry: ChatFeedEntry): String = when (entry) {
    is ChatFeedEntry.ConversationEntryModel -> entry.entryId
    is ChatFeedEntry.DateBreakModel -> "${entry.contentType}-${entry.id}"
    is ChatFeedEntry.PreChatReceiptModel -> "${entry.contentType}-${entry.id}"
    is ChatFeedEntry.ProgressIndicatorModel -> "${entry.contentType}-${entry.entryId}"
}
