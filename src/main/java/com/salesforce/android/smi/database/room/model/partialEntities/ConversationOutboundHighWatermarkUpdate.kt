package com.salesforce.android.smi.database.room.model.partialEntities

import java.util.UUID

/**
 * Partial DatabaseConversation row: updates only outboundHighWatermarkEntryId of the conversation with this identifier.
 */
internal data class ConversationOutboundHighWatermarkUpdate(
    val identifier: UUID,
    val outboundHighWatermarkEntryId: String,
)
