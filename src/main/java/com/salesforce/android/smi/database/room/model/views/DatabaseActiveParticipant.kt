package com.salesforce.android.smi.database.room.model.views

import java.util.UUID

/**
 * A row of the DatabaseActiveParticipant view (created in CoreDatabase_Impl): a participant whose
 * latest change in the conversation added it, with the entry of that change.
 */
internal data class DatabaseActiveParticipant(
    val conversationId: UUID,
    val subject: String,
    val entryId: String,
)
