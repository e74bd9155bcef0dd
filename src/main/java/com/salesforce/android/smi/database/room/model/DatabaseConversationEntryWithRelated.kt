package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntriesWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessageWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken

/**
 * An entry with its sender and payload rows. Only the relations of the entry's type are filled;
 * the others are null or empty. requestMessage and requestMessageByIdentifier are the messages
 * that reply to this entry, found by its entryId and by its identifier.
 */
internal data class DatabaseConversationEntryWithRelated(
    @Embedded
    val conversationEntry: DatabaseConversationEntry,
    @Relation(
        parentColumn = "entryId",
        entityColumn = "subject",
        associateBy = Junction(DatabaseConversationEntryParticipantCrossRef::class),
    )
    val sender: DatabaseParticipant,
    @Relation(entity = DatabaseMessage::class, parentColumn = "entryId", entityColumn = "entryId")
    val message: DatabaseMessageWithRelated?,
    @Relation(entity = DatabaseEntries::class, parentColumn = "entryId", entityColumn = "entryId")
    val entries: List<DatabaseEntriesWithRelated>,
    @Relation(entity = DatabaseMessage::class, parentColumn = "entryId", entityColumn = "inReplyToMessageId")
    val requestMessage: DatabaseMessageWithRelated?,
    @Relation(entity = DatabaseMessage::class, parentColumn = "identifier", entityColumn = "inReplyToMessageId")
    val requestMessageByIdentifier: DatabaseMessageWithRelated?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val routingResult: DatabaseRoutingResult?,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val routingWorkResult: DatabaseRoutingWorkResult?,
    @Relation(parentColumn = "identifier", entityColumn = "targetMessageIdentifier")
    val streamingTokens: List<DatabaseStreamingToken>,
    @Relation(parentColumn = "entryId", entityColumn = "parentEntryId")
    val unknownEntry: DatabaseUnknownEntry?,
)
