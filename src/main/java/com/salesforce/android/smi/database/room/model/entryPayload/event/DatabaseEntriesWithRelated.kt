/*
 * One participant change loaded with the participant it names and the client menu of its entry.
 */
package com.salesforce.android.smi.database.room.model.entryPayload.event

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef

/**
 * The participant is reached through DatabaseEntriesParticipantCrossRef by unitId, but the menu by
 * entryId, so all change rows of one entry get the same menu.
 */
internal data class DatabaseEntriesWithRelated(
    @Embedded
    val entries: DatabaseEntries,
    @Relation(
        parentColumn = "unitId",
        entityColumn = "subject",
        associateBy = Junction(DatabaseEntriesParticipantCrossRef::class),
    )
    val participant: DatabaseParticipant,
    @Relation(entity = DatabaseParticipantMenu::class, parentColumn = "entryId", entityColumn = "entryId")
    val participantMenu: DatabaseParticipantMenuWithRelated?,
)
