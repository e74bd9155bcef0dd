/*
 * Builds the message-search panel: a Material3 SearchBar whose expanded state is kept inside the
 * panel, with a body that changes with the query and the lists passed in. The caller owns the
 * query text, recent queries and results. The panel sends edits through onQueryChanged, removals
 * as a list index and selections as the chosen entry. While collapsed, the caller's
 * inactiveSearchContent is drawn below the bar. While expanded, SearchContent shows a placeholder,
 * the recent queries or the result list. One FocusRequester is shared by the input field and the
 * recent-query rows, so picking a recent query moves focus back to the field.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.RemoveCircleOutline
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.component.ParticipantAvatar
import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING
import com.salesforce.android.smi.ui.internal.common.domain.extensions.displayName
import com.salesforce.android.smi.ui.internal.common.domain.extensions.rawText
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.markdown.DefaultMarkdownRoot
import com.salesforce.android.smi.ui.internal.common.markdown.defaultMarkdownTypography
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.InboundFooter
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Lays out the search bar and, below it, the caller's inactive content, which is shown only while
 * the bar is collapsed. The query is not stored here: every keystroke goes to onQueryChanged, and
 * the field shows whatever searchQuery the caller passes back, so a caller that ignores the
 * callback leaves the field unchanged.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchPanel(
    modifier: Modifier = Modifier,
    recentQueries: List<String>,
    searchQuery: String,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    active: Boolean = false,
    inactiveSearchContent: @Composable () -> Unit
) {
    val inputBackground = MaterialTheme.branding.options.messageSearch.inputBackground
    // copy(alpha = 1f) makes the branded text and placeholder colours fully opaque, whatever alpha
    // the branding supplies.
    val inputBar = MaterialTheme.branding.options.messageSearch.inputBar.copy(alpha = 1f)
    val inputPlaceholder = MaterialTheme.branding.options.messageSearch.inputPlaceholder.copy(alpha = 1f)

    // remember has no key, so active only sets the starting state on first composition. Later
    // changes to active are ignored, and the state then moves only through onActiveChange.
    var isSearchActive by remember { mutableStateOf(active) }
    // The same requester goes to the input field and to RecentQueries, which calls requestFocus on
    // it after a recent query is chosen.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp12),
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same lambda instance is reused across recompositions. It is given to
        // both the input field and the SearchBar, so either one can expand or collapse the bar
        // through the same state.
        val onActiveChange: (Boolean) -> Unit = remember { { isSearchActive = it } }
        val searchBarColors = SearchBarDefaults.colors(containerColor = inputBackground)
        // Text, cursor and icons use the same colour whether focused or not. Only the placeholder
        // takes its own colour.
        val inputFieldColors = SearchBarDefaults.inputFieldColors(
            focusedTextColor = inputBar,
            unfocusedTextColor = inputBar,
            cursorColor = inputBar,
            focusedLeadingIconColor = inputBar,
            unfocusedLeadingIconColor = inputBar,
            focusedTrailingIconColor = inputBar,
            unfocusedTrailingIconColor = inputBar,
            focusedPlaceholderColor = inputPlaceholder,
            unfocusedPlaceholderColor = inputPlaceholder
        )
        // The horizontal padding is 12dp when the bar is collapsed and zero when it is expanded,
        // so the expanded bar runs the full width.
        SearchBar(
            inputField = {
                SearchInputField(
                    searchQuery = searchQuery,
                    onQueryChanged = onQueryChanged,
                    active = isSearchActive,
                    onActiveChange = onActiveChange,
                    inputFieldColors = inputFieldColors,
                    focusRequester = focusRequester
                )
            },
            expanded = isSearchActive,
            onExpandedChange = onActiveChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (!isSearchActive) SMIDimens.Padding.dp12 else SMIDimens.zero),
            shape = SearchBarDefaults.inputFieldShape,
            colors = searchBarColors,
            tonalElevation = SearchBarDefaults.TonalElevation,
            shadowElevation = SearchBarDefaults.ShadowElevation,
            windowInsets = SearchBarDefaults.windowInsets,
            content = {
                SearchContent(
                    scope = this,
                    searchQuery = searchQuery,
                    recentQueries = recentQueries,
                    onQueryChanged = onQueryChanged,
                    onRemoveRecentQuery = onRemoveRecentQuery,
                    searchResults = searchResults,
                    onSelectSearchResult = onSelectSearchResult,
                    focusRequester = focusRequester
                )
            }
        )
        // Hidden while the bar is expanded, so only one body is on screen at a time: the search
        // content or the caller's content.
        if (!isSearchActive) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.branding.options.participantClientMenuBackground)
                    .padding(horizontal = SMIDimens.Padding.dp12)
            ) { inactiveSearchContent.invoke() }
        }
    }
}

/**
 * Input field for the SearchBar slot. Queries are sent as the user types, and pressing the
 * keyboard search action does nothing because onSearch is empty.
 */
@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchInputField(
    searchQuery: String,
    onQueryChanged: (String) -> Unit,
    active: Boolean,
    onActiveChange: (Boolean) -> Unit,
    inputFieldColors: TextFieldColors,
    focusRequester: FocusRequester
) {
    SearchBarDefaults.InputField(
        query = searchQuery,
        onQueryChange = onQueryChanged,
        onSearch = {},
        expanded = active,
        onExpandedChange = onActiveChange,
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable(),
        enabled = true,
        placeholder = { Text(stringResource(R.string.smi_search_placeholder_text)) },
        leadingIcon = { Icon(Icons.Rounded.Search, null) },
        trailingIcon = if (active) {
            { IconButton(onClick = { onQueryChanged(String.EMPTY_STRING) }) { Icon(Icons.Rounded.Clear, null) } }
        } else {
            // A collapsed bar shows no clear button.
            null
        },
        colors = inputFieldColors,
        interactionSource = null
    )
}

/**
 * Picks the expanded body from two checks. Example: query "   " counts as blank under isBlank, so
 * with recents ["a"] it shows RecentQueries. Query "x" with no results shows the no-results
 * placeholder. Query "x" with one result shows SearchResults. A non-blank query never shows the
 * recent queries, even when some exist.
 */
@Composable
private fun SearchContent(
    scope: ColumnScope,
    searchQuery: String,
    recentQueries: List<String>,
    onQueryChanged: (String) -> Unit,
    onRemoveRecentQuery: (Int) -> Unit,
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit,
    focusRequester: FocusRequester
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.branding.options.participantClientMenuBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Each branch runs with the SearchBar's ColumnScope as receiver, inside a Box that fills
        // the space and paints the branded menu background.
        with(scope) {
            if (searchQuery.isBlank()) {
                if (recentQueries.isEmpty()) {
                    // Both a search query AND recent queries are empty
                    NoResultsPlaceholder(
                        R.string.smi_nothing_entered_in_search,
                        R.string.smi_no_recent_searches
                    )
                } else {
                    // Search query is empty but recent queries are not
                    RecentQueries(
                        recentQueries = recentQueries,
                        removeRecentQuery = onRemoveRecentQuery,
                        onQueryChanged = onQueryChanged,
                        focusRequester = focusRequester
                    )
                }
            } else if (searchResults.isEmpty()) {
                // No results are found
                NoResultsPlaceholder(R.string.smi_no_search_results, R.string.smi_no_matching_results)
            } else {
                // Search was successful and results are found
                SearchResults(searchResults, onSelectSearchResult)
            }
        }
    }
}

/**
 * Centred empty-state view: the no-search icon, a title and a body line, taken from the two string
 * resource ids given by the caller.
 */
@Composable
private fun NoResultsPlaceholder(titleRes: Int, textRes: Int) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SMIDimens.Padding.dp32,
                    vertical = SMIDimens.Padding.dp16
                ),
            verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No content description is set, so the icon is decorative and the two texts carry the
            // message.
            Icon(
                painter = MaterialTheme.icons.noSearch,
                contentDescription = null,
                tint = MaterialTheme.branding.options.messageSearch.emptyIcon
                    .tintable(MaterialTheme.icons.noSearch)
            )
            Text(
                text = stringResource(titleRes),
                color = MaterialTheme.branding.options.messageSearch.emptyHeader,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = stringResource(textRes),
                color = MaterialTheme.branding.options.messageSearch.emptyText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Lists the recent queries under a header. Rows are identified only by position, so
 * removeRecentQuery gets an index into recentQueries exactly as passed in, and the caller must
 * read that index against the same list.
 */
@Composable
private fun RecentQueries(
    recentQueries: List<String>,
    onQueryChanged: (String) -> Unit,
    removeRecentQuery: (Int) -> Unit,
    focusRequester: FocusRequester
) {
    LazyColumn(
        modifier = Modifier.padding(SMIDimens.Padding.dp12),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)
    ) {
        // The header is a separate first item, so it scrolls together with the rows.
        item {
            Text(
                modifier = Modifier.padding(
                    top = SMIDimens.Padding.dp8,
                    bottom = SMIDimens.Padding.dp4
                ),
                text = stringResource(R.string.smi_recent_searches),
                color = MaterialTheme.branding.options.messageSearch.headerText,
                style = MaterialTheme.typography.titleSmall
            )
        }
        // No key is given, so items are tracked by position. Example: after removing index 0 from
        // ["a","b","c"], the row that was "b" becomes index 0 on the next composition.
        items(recentQueries.size) { index ->
            val recentQuery = recentQueries[index]
            Row {
                // Tapping puts the recent query into the field through the caller and then
                // requests focus on the input field, so the user can go on editing it.
                TextButton(
                    onClick = {
                        onQueryChanged(recentQuery)
                        focusRequester.requestFocus()
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.branding.options.messageSearch.historyText
                    )
                ) {
                    Text(
                        recentQuery,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // Sends the row's position, not the text. Example: in ["a","b","c"], tapping
                // remove on "b" sends 1. Duplicate strings are still told apart because each one
                // has its own index.
                IconButton(onClick = { removeRecentQuery(index) }) {
                    Icon(Icons.Rounded.RemoveCircleOutline, null)
                }
            }
        }
    }
}

/**
 * Scrollable list of matching entries. The semantics make it one traversal group with the
 * placeholder text as its description, and an assertive live region, so accessibility services
 * announce it when the results change.
 */
@Composable
private fun SearchResults(
    searchResults: List<ChatFeedEntry.ConversationEntryModel>,
    selectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit
) {
    // Read here because stringResource is composable and cannot be called inside the semantics
    // block.
    val searchPlaceholder = stringResource(R.string.smi_search_placeholder_text)
    LazyColumn(
        modifier = Modifier
            .padding(SMIDimens.Padding.dp12)
            .semantics {
                isTraversalGroup = true
                liveRegion = LiveRegionMode.Assertive
                contentDescription = searchPlaceholder
            },
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp16)
    ) {
        // Items are keyed by position, since no key lambda is given.
        items(searchResults) { searchResult ->
            SearchResultItem(searchResult, selectSearchResult)
        }
    }
}

/**
 * One tappable result row: sender avatar, message body drawn as markdown, then a footer with the
 * name and timestamp. Entries whose rawText is null draw nothing, so they are in the list but take
 * no visible row.
 */
@Composable
private fun SearchResultItem(
    model: ChatFeedEntry.ConversationEntryModel,
    onSelectSearchResult: (ChatFeedEntry.ConversationEntryModel) -> Unit
) {
    model.rawText?.let { textBody ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { role = Role.Button }
                .clickable { onSelectSearchResult(model) },
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
            verticalAlignment = Alignment.Bottom
        ) {
            ParticipantAvatar(
                name = model.displayName,
                roleType = model.sender.roleType,
                foregroundColor = MaterialTheme.branding.options.messageSearch.avatarIconForeground,
                backgroundColor = MaterialTheme.branding.options.messageSearch.avatarIconBackground
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)
            ) {
                // LocalTextStyle is set so that markdown text without its own style uses
                // bodyMedium in the branded result colour.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.branding.options.messageSearch.resultText
                    )
                ) {
                    // The MarkdownContent used comes from LocalViewComponents. It is given the raw
                    // text and a renderer lambda that draws with DefaultMarkdownRoot, with links
                    // in the branded URL colour.
                    LocalViewComponents.current.MarkdownContent(
                        text = textBody,
                        markdownRenderer = {
                            DefaultMarkdownRoot(
                                content = textBody,
                                typography = defaultMarkdownTypography(
                                    linkTextColor = MaterialTheme.branding.options.messageSearch.urlText
                                )
                            )
                        }
                    )
                }
                // Footer uses the same display name as the avatar and the entry's timestamp.
                InboundFooter(
                    name = model.displayName,
                    timestamp = model.timestamp,
                    color = MaterialTheme.branding.options.messageSearch.resultTimestamp
                )
            }
        }
    }
}

/**
 * Collapsed preview with three recent queries. The local isSearchActive is never changed, so the
 * panel stays collapsed and shows the placeholder text below the bar.
 */
@ExcludeFromJacocoGeneratedReport
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun SearchPanelPreview() {
    SMITheme {
        val recentQueries = List(3) { "Recent $it" }
        var isSearchActive by remember { mutableStateOf(false) }

        SearchPanel(
            inactiveSearchContent = { Text("Hello World") },
            recentQueries = recentQueries,
            searchQuery = String.EMPTY_STRING,
            modifier = Modifier,
            searchResults = emptyList(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            active = isSearchActive
        )
    }
}

/**
 * Expanded with a blank query and no recent queries, which takes the branch that shows the
 * nothing-entered placeholder.
 */
@ExcludeFromJacocoGeneratedReport
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun SearchPanelNoResultsPreview() {
    SMITheme {
        SearchPanel(
            inactiveSearchContent = { Text("Hello World") },
            recentQueries = emptyList(),
            searchQuery = String.EMPTY_STRING,
            modifier = Modifier,
            searchResults = emptyList(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            active = true
        )
    }
}

/**
 * Expanded with a non-blank query and preview entries wrapped as ComposedEntryModel, which takes
 * the results-list branch.
 */
@ExcludeFromJacocoGeneratedReport
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun SearchPanelActiveResultsPreview() {
    val searchResults = PreviewTestData.entryList
        .map { InternalChatFeedEntry.ComposedEntryModel(it) }

    SMITheme {
        SearchPanel(
            inactiveSearchContent = { Text("Hello World") },
            recentQueries = emptyList(),
            searchQuery = "test query",
            searchResults = searchResults,
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            active = true
        )
    }
}

/**
 * Expanded with an empty query and three recent queries, which takes the recent-queries branch.
 */
@ExcludeFromJacocoGeneratedReport
@Suppress("UnusedPrivateMember")
@Composable
@Preview
private fun SearchPanelActiveRecentsPreview() {
    val recentQueries = List(3) { "Recent $it" }

    SMITheme {
        SearchPanel(
            inactiveSearchContent = { Text("Hello World") },
            recentQueries = recentQueries,
            searchQuery = "",
            searchResults = emptyList(),
            onQueryChanged = {},
            onRemoveRecentQuery = {},
            onSelectSearchResult = {},
            active = true
        )
    }
}
