/*
 * Converts participant-changed entries to their stored rows and back. Only the operation and
 * display name are written, together with the entry id. Reading also rebuilds the participant and,
 * when a menu row is present, its client menu options.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.event

import com.salesforce.android.smi.database.mapper.entryPayload.component.mapDatabaseToClientMenuOptionItemsList
import com.salesforce.android.smi.database.mapper.mapToParticipant
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.participant.ParticipantClientMenu

internal fun mapToDatabaseEntries(entryId: String, input: ParticipantChangedEntry) = DatabaseEntries(
    entryId = entryId,
    operation = input.operation,
    displayName = input.displayName,
)

internal fun mapToParticipantChangedEntry(input: DatabaseEntriesWithRelated) = ParticipantChangedEntry(
    operation = input.entries.operation,
    participant = input.participant.mapToParticipant(),
    displayName = input.entries.displayName,
    menuMetadata = input.participantMenu?.let {
        // The menu's entry id is passed to the option mapper along with its option rows.
        ParticipantClientMenu(mapDatabaseToClientMenuOptionItemsList(it.menu.entryId, it.optionItems))
    },
)
