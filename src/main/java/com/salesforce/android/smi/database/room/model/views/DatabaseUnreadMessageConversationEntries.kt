package com.salesforce.android.smi.database.room.model.views

import java.util.UUID

/**
 * A row of the DatabaseUnreadMessageConversationEntries view: a message from a remote participant
 * newer than the conversation's inbound watermark.
 */
internal data class DatabaseUnreadMessageConversationEntries(
    val conversationId: UUID,
    val entryId: String,
)
