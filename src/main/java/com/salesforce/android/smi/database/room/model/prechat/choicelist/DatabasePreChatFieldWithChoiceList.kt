/*
 * Pairs a stored pre-chat field with choice list values, read together in one Room query result.
 */
package com.salesforce.android.smi.database.room.model.prechat.choicelist

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField

/**
 * Room fills choiceListValues in two steps: it finds the cross-reference rows whose conversationId
 * equals the field's conversationId, then loads the values whose choiceListId those rows name.
 */
internal data class DatabasePreChatFieldWithChoiceList(
    @Embedded
    val databasePreChatField: DatabasePreChatField,
    @Relation(
        parentColumn = "conversationId",
        entityColumn = "choiceListId",
        associateBy = Junction(DatabaseChoiceListCrossRef::class, parentColumn = "conversationId", entityColumn = "choiceListId"),
    )
    val choiceListValues: List<DatabaseChoiceListValue>,
)
