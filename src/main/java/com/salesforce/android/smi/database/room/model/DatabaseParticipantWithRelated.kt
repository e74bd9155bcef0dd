package com.salesforce.android.smi.database.room.model

import androidx.room.Embedded

/**
 * A participant of a conversation, reached from DatabaseConversation through
 * DatabaseConversationParticipantCrossRef.
 */
internal data class DatabaseParticipantWithRelated(
    @Embedded
    val participant: DatabaseParticipant,
)
