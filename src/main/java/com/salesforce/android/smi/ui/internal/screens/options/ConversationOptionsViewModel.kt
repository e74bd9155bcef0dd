/*
 * Backs the conversation options screen by turning conversation and feed flows into screen state.
 * Menu options come from the active participants of each successful conversation. Search results
 * come from filtering the current page of feed entries by a text query. Each derived value is a
 * StateFlow that runs in viewModelScope only while collected and starts as an empty list.
 * submitQuery drives searchResults through _query, and the two select methods act and then
 * navigate through onNavigate.
 */
package com.salesforce.android.smi.ui.internal.screens.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.ChatFeedPagingState
import com.salesforce.android.smi.ui.internal.common.domain.RecentSearchHistoryRepository
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.rawText
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class ConversationOptionsViewModel(
    conversation: Flow<Result<Conversation>>,
    pagedItems: Flow<ChatFeedPagingState>,
    private val sendReply: (OptionItem) -> Unit,
    private val onBack: () -> Unit,
    private val onNavigate: (ChatFeedDestination) -> Unit,
    private val recentSearchHistoryRepository: RecentSearchHistoryRepository =
        RecentSearchHistoryRepository.getInstance(Unit),
) : ViewModel() {
    /**
     * Get the recent search history from [RecentSearchHistoryRepository]
     */
    val recentQueries =
        recentSearchHistoryRepository.recentQueries
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    /**
     * Get all available menuItems from list of active participants
     */
    val menuItems =
        conversation
            .filterIsInstance<Result.Success<Conversation>>()
            .map { result ->
                mutableListOf<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>().apply {
                    // filterIsInstance drops non-success results, so the list keeps its last
                    // successful value. Participants without a client menu add nothing. Options
                    // are appended in participant order, and duplicates are kept.
                    result.data.activeParticipants.forEach {
                        addAll(it.clientMenu?.optionItems.orEmpty())
                    }
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    /**
     * Update the current search query to be performed on the conversation.
     */
    private val _query = MutableStateFlow(String.EMPTY_STRING)
    /**
     * Read-only view of _query; selectSearchResult saves its current value to history.
     */
    val query = _query.asStateFlow()

    /**
     * Find the search results for the query provided from the current page of conversation entries.
     */
    val searchResults =
        query
            .combine(pagedItems) { query, pagedListState ->
                pagedListState.itemSnapshotList?.items
                    ?.filterIsInstance<InternalChatFeedEntry.ComposedEntryModel>()
                    ?.filter {
                        // Only Message entries from non-System senders can match, using a
                        // case-insensitive substring test, so query "pay" matches "Payment sent".
                        // An entry with null rawText never matches. A null snapshot gives an empty
                        // list.
                        it.contentType == "Message" &&
                            it.sender.roleType != ParticipantRoleType.System &&
                            it.rawText?.contains(query, ignoreCase = true) == true
                    }
                    ?: listOf()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    /**
     * Function that removes the recent query from the repository
     * @param index item index to be removed
     */
    fun removeRecentQuery(index: Int) {
        // The index is forwarded unchanged, with no bounds check here.
        recentSearchHistoryRepository.removeRecentQuery(index)
    }

    /**
     * Sends the selected menu item to the conversation.
     */
    fun selectMenuItem(optionItem: OptionItem) {
        // The reply is sent before navigating. The destination gets a null entry id, unlike
        // selectSearchResult, which passes the chosen entry's id.
        sendReply(optionItem)
        onNavigate(ChatFeedDestination.ChatFeed(null))
    }

    /**
     * Scrolls specific chat feed entry on click.
     */
    fun selectSearchResult(entry: ChatFeedEntry.ConversationEntryModel) {
        // The query is saved to history only when a result is picked, not on each submitQuery, so
        // queries that were typed but never used are not recorded.
        recentSearchHistoryRepository.addRecentQuery(query.value)
        onNavigate(ChatFeedDestination.ChatFeed(entry.entryId))
    }

    /**
     * Update the search query state for the search results use case.
     * @param query the text to search for.
     */
    fun submitQuery(query: String) {
        // Each new value re-runs the searchResults filter against the latest paged items.
        // Assigning an equal string emits nothing, because StateFlow skips equal values.
        _query.value = query
    }

    internal companion object Factory {
        /**
         * The factory ignores modelClass and extras and always builds this view model, with the
         * repository left at its default instance.
         */
        fun provideFactory(
            conversation: StateFlow<Result<Conversation>>,
            pagedItems: StateFlow<ChatFeedPagingState>,
            sendReply: (OptionItem) -> Unit,
            onBack: () -> Unit,
            onNavigate: (ChatFeedDestination) -> Unit,
        ) = object : ViewModelProvider.Factory {
            // The cast is unchecked because create is generic in T while the factory always
            // constructs this one class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(
                modelClass: Class<T>,
                extras: CreationExtras,
            ): T =
                ConversationOptionsViewModel(
                    conversation = conversation,
                    pagedItems = pagedItems,
                    sendReply = sendReply,
                    onBack = onBack,
                    onNavigate = onNavigate,
                ) as T
        }
    }
}
