package com.salesforce.android.smi.database.room.model.views

import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenuWithRelated
import java.util.UUID

/**
 * A row of the DatabaseActiveParticipant view (created in CoreDatabase_Impl): a participant whose
 * latest change in the conversation added it, with the entry of that change and the client menu it
 * brought.
 */
internal data class DatabaseActiveParticipant(
    val conversationId: UUID,
    val subject: String,
    val entryId: String,
    @Relation(entity = DatabaseParticipantMenu::class, parentColumn = "entryId", entityColumn = "entryId")
    val clientMenu: DatabaseParticipantMenuWithRelated? = null,
)
