package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.common.internal.util.SingletonHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Singleton repository to manage recent search history.
 * This repository maintains a list of the most recent search queries in memory.
 *
 * The data is not persisted beyond the lifecycle of the application.
 */
class RecentSearchHistoryRepository private constructor() {

    private val _recentQueries = MutableStateFlow<List<String>>(emptyList())
    val recentQueries: StateFlow<List<String>> = _recentQueries.asStateFlow()

    /**
     * Blank or whitespace-only queries are dropped. Duplicates are kept and appended at the end,
     * and the list has no size cap.
     */
    fun addRecentQuery(query: String) = query
        .takeIf(String::isNotBlank)
        ?.let { _recentQueries.value += it }

    fun removeRecentQuery(index: Int) {
        val currentList = _recentQueries.value.toMutableList()

        // An out-of-range index leaves the state untouched. Otherwise a new list is assigned, so
        // collectors see the change.
        if (index in currentList.indices) {
            currentList.removeAt(index)
            _recentQueries.value = currentList
        }
    }

    companion object : SingletonHolder<RecentSearchHistoryRepository, Unit>({ RecentSearchHistoryRepository() })
}
