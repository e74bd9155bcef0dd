/*
 * Holds composable lambdas as object fields, so each one is a single shared instance. One is the
 * recent searches header, meant for a lazy list item. The others set up SearchPanel with an empty
 * menu, empty history, no-op callbacks and an empty content slot. Of those two setups, one has
 * blank input and the other a query in progress.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.branding

object ComposableSingletonsSearchPanelKt {
    /**
     * The header uses the same padding as button content and the search history header colour from
     * the branding.
     */
    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.smi_recent_searches_header),
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            color = MaterialTheme.branding.options.messageSearch.historyHeader,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Empty content slot, passed to the idle SearchPanel below.
     */
    internal val lambda6: @Composable () -> Unit = {}

    /**
     * Idle state: blank input and nothing to show.
     */
    internal val lambda7: @Composable () -> Unit = {
        SearchPanel(
            menuItems = emptyList(),
            input = "",
            searchHistory = emptyList(),
            onInputChange = remember { { _: String -> } },
            onLaunch = remember { { _: Int -> } },
            onClearSearchEntry = remember { { _: ChatFeedEntry.ConversationEntryModel -> } },
            content = ComposableSingletonsSearchPanelKt.lambda6
        )
    }

    /**
     * Empty content slot for the searching state below.
     */
    internal val lambda10: @Composable () -> Unit = {}

    /**
     * Differs from lambda7 only in the non-blank input and in isSearching being true.
     */
    internal val lambda11: @Composable () -> Unit = {
        SearchPanel(
            menuItems = emptyList(),
            input = "test query",
            searchHistory = emptyList(),
            onInputChange = remember { { _: String -> } },
            onLaunch = remember { { _: Int -> } },
            onClearSearchEntry = remember { { _: ChatFeedEntry.ConversationEntryModel -> } },
            isSearching = true,
            content = ComposableSingletonsSearchPanelKt.lambda10
        )
    }
}
