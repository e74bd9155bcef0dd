/*
 * Stores a participant-changed event one entry at a time: writes the entry row, saves the
 * participant with that entry's display name, and links the two in a cross-reference row. When an
 * entry has menu metadata, it also saves a participant menu and its option items, shown as
 * buttons. Returns the new row ids in entry order.
 */
package com.salesforce.android.smi.database.storage

import com.salesforce.android.smi.database.mapper.mapToDatabaseParticipant
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapChoicesToDatabaseOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.event.mapToDatabaseEntries
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat

internal suspend fun InternalConversationEntryStore.saveParticipantChanges(
    participantChanged: EntryPayload.ParticipantChangedPayload,
    entryId: String
): List<Long> {
    val localIds = mutableListOf<Long>()

    for (entry in participantChanged.entries) {
        // The row id returned here is used for the cross-reference below and collected for the
        // result, so the entry must be saved before either.
        val entryRowId = coreDatabase.entriesDao().save(
            mapToDatabaseEntries(entryId, entry)
        )
        // Save Participants
        coreDatabase.participantDao().save(
            entry.participant.mapToDatabaseParticipant().copy(
                displayName = entry.displayName
            )
        )
        // Cross Reference
        coreDatabase.entriesCrossRefDao()
            .save(
                DatabaseEntriesParticipantCrossRef(
                    entryRowId,
                    entry.participant.subject
                )
            )

        // Menu
        entry.menuMetadata?.let {
            // Menu and option items are keyed by the event's entryId rather than the row id, so
            // several entries with menus all write under that one id.
            coreDatabase.clientMenuDao().save(DatabaseParticipantMenu(entryId))
            coreDatabase.optionItemDao().save(
                mapChoicesToDatabaseOptionItemsList(entryId, it.optionItems, ChoicesFormat.ChoicesFormatType.Buttons)
            )
        }
        localIds.add(entryRowId)
    }

    // An event with no entries returns an empty list and writes nothing.
    return localIds
}
