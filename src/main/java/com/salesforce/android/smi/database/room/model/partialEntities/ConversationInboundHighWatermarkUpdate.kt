package com.salesforce.android.smi.database.room.model.partialEntities

import java.util.UUID

/**
 * Partial DatabaseConversation row: updates only inboundHighWatermarkEntryId of the conversation with this identifier.
 */
internal data class ConversationInboundHighWatermarkUpdate(
    val identifier: UUID,
    val inboundHighWatermarkEntryId: String,
)
