/*
 * Renders the participant client menu options as a branded card with one clickable row per item,
 * and passes the tapped item to the caller's callback. The card carries a single accessibility
 * label, taken from a string resource, and is marked as a traversal group so assistive tools step
 * through its rows together. Because mergeDescendants is false, each row stays separately
 * focusable. The preview builds three sample items inside the app theme.
 */
package com.salesforce.android.smi.ui.internal.screens.options.components

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun ClientMenu(
    modifier: Modifier = Modifier,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit,
) {
    val menuTitle = stringResource(id = R.string.smi_participant_client_menu_title_accessibility)
    // The semantics block is remembered with menuTitle as its key, so it is rebuilt only when the
    // resolved string changes, for example after a locale switch.
    val semantics = remember(menuTitle) {
        { description: SemanticsPropertyReceiver ->
            description.contentDescription = menuTitle
            description.isTraversalGroup = true
            // The state description repeats the same title as the content description.
            description.stateDescription = menuTitle
        }
    }

    // The card and every row use the same branded background colour, so the rows blend into the
    // card.
    CardMenu(
        modifier = modifier.semantics(
            mergeDescendants = false,
            properties = semantics
        ),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.branding.options.participantClientMenuItemBackground,
        )
    ) {
        // Every item but the last is followed by a divider. An empty list renders the card with no
        // items.
        menuItems.forEachIndexed { index, it ->
            val onClick = remember(onSelectMenuItem, it) { { onSelectMenuItem(it) } }
            // Each row's click lambda is remembered against both the callback and the item, so a
            // recomposition reuses it unless one of them changes. For showDivider with three
            // items, index 0 gives 3 != 1 and index 1 gives 3 != 2, both true, while index 2 gives
            // 3 != 3, which is false.
            CardMenuItem(
                textStyle = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.branding.options.participantClientMenuItemBackground,
                    contentColor = MaterialTheme.branding.options.participantClientMenuItemText
                ),
                text = it.title,
                color = MaterialTheme.branding.options.participantClientMenuItemFocusBackground,
                onClick = onClick,
                showDivider = menuItems.size != index + 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun ClientMenuPreview() {
    // The sample items have ids item0 to item2, a null second argument and titles Title 0 to Title
    // 2.
    val mockMenuItems = List(3) { idx ->
        OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(
            "item$idx",
            null,
            "Title $idx"
        )
    }
    SMITheme {
        // A remembered no-op callback keeps the preview's click handler stable across
        // recompositions.
        val onSelect = remember {
            { _: OptionItem -> }
        }
        ClientMenu(menuItems = mockMenuItems, onSelectMenuItem = onSelect)
    }
}
