package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.database.room.model.views.DatabaseActiveParticipant

/**
 * A conversation with its participants, pre-chat fields, watermark entries and active
 * participants. lastActivityEntry is the entry transcribed at the conversation's
 * lastActivityTimestamp; lastAgentConversationEntries are the unread messages of remote
 * participants (the DatabaseUnreadMessageConversationEntries view), lastAgentOutboundConversationEntries
 * the local participant's messages newer than the outbound watermark. ConversationDao_Impl loads
 * the last two.
 */
internal data class DatabaseConversationWithRelated(
    @Embedded
    val conversation: DatabaseConversation,
    @Relation(
        entity = DatabaseParticipant::class,
        parentColumn = "identifier",
        entityColumn = "subject",
        associateBy = Junction(DatabaseConversationParticipantCrossRef::class),
    )
    val participants: List<DatabaseParticipantWithRelated>,
    @Relation(entity = DatabasePreChatField::class, parentColumn = "identifier", entityColumn = "conversationId")
    val preChatFields: List<DatabasePreChatFieldWithChoiceList>,
    @Relation(entity = DatabaseConversationEntry::class, parentColumn = "inboundHighWatermarkEntryId", entityColumn = "entryId")
    val inboundHighWatermarkEntry: DatabaseConversationEntryWithRelated?,
    @Relation(entity = DatabaseConversationEntry::class, parentColumn = "outboundHighWatermarkEntryId", entityColumn = "entryId")
    val outboundHighWatermarkEntry: DatabaseConversationEntryWithRelated?,
    @Relation(parentColumn = "identifier", entityColumn = "conversationId")
    val activeParticipants: List<DatabaseActiveParticipant>,
    @Relation(entity = DatabaseConversationEntry::class, parentColumn = "lastActivityTimestamp", entityColumn = "transcriptedTimestamp")
    val lastActivityEntry: DatabaseConversationEntryWithRelated?,
    val lastAgentConversationEntries: List<DatabaseConversationEntryWithRelated>,
    val lastAgentOutboundConversationEntries: List<DatabaseConversationEntryWithRelated>,
)
