/*
 * Converts pre-chat form fields between Room rows and domain objects, in both directions. On
 * reading, a field row with its choice-list value rows becomes an InternalChoiceListField when the
 * row holds a choiceListId, and an InternalPreChatField otherwise. On writing, each field becomes
 * a row tagged with the conversationId. A choiceListId is kept only for ChoiceListField inputs,
 * and choice-list values go to their own rows tagged with that id and the conversation. The stored
 * choiceListId is the only thing that decides which domain type comes back when the rows are read.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import java.util.UUID

/**
 * A non-null choiceListId picks the choice-list branch. For example, a row with choiceListId "x"
 * and three value rows yields a field holding ChoiceList("x", three values). A null id yields a
 * plain field, and any value rows passed alongside are ignored.
 */
internal fun mapToPreChatField(input: DatabasePreChatFieldWithChoiceList): PreChatField {
    return input.databasePreChatField.choiceListId?.let {
        mapToChoiceListField(input.databasePreChatField, input.choiceListValues, it)
    } ?: run { mapToPreChatField(input.databasePreChatField) }
}

internal fun mapDatabasePreChatFieldToPreChatFieldList(input: List<DatabasePreChatFieldWithChoiceList>): List<PreChatField> {
    return input.mapList { mapToPreChatField(it) }
}

/**
 * Reads only the field row, so choice-list data never reaches the result even when the row carries
 * a choiceListId.
 */
internal fun mapToPreChatField(input: DatabasePreChatField): InternalPreChatField {
    return InternalPreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden
    )
}

internal fun mapToChoiceList(input: List<DatabaseChoiceListValue>): List<ChoiceListValue> {
    return input.mapList { mapToChoiceListValue(it) }
}

internal fun mapToChoiceListField(
    databasePreChatField: DatabasePreChatField,
    choiceListValues: List<DatabaseChoiceListValue>,
    choiceListId: String
): InternalChoiceListField {
    // The same id fills both the field's choiceListId and the ChoiceList's own id, so the two
    // always agree on a field built here.
    return InternalChoiceListField(
        name = databasePreChatField.name,
        order = databasePreChatField.order,
        labels = databasePreChatField.labels,
        type = databasePreChatField.type,
        required = databasePreChatField.required,
        maxLength = databasePreChatField.maxLength,
        choiceListId = choiceListId,
        userInput = databasePreChatField.userInput,
        errorType = databasePreChatField.errorType,
        isHidden = databasePreChatField.isHidden,
        choiceList = ChoiceList(choiceListId, mapToChoiceList(choiceListValues)),
    )
}

/**
 * The row's choiceListId and conversationId are dropped, because the domain value only exists
 * inside its ChoiceList.
 */
internal fun mapToChoiceListValue(input: DatabaseChoiceListValue): ChoiceListValue {
    return ChoiceListValue(
        order = input.order,
        choiceListValueName = input.choiceListValueName,
        choiceListValueId = input.choiceListValueId,
        isDefaultValue = input.isDefaultValue,
        label = input.label
    )
}

/**
 * Every row gets the same choiceListId argument and conversationId, alongside each value's
 * own choiceListValueId.
 */
internal fun mapToDatabaseChoiceListValueList(
    input: List<ChoiceListValue>,
    choiceListId: String,
    conversationId: UUID
): List<DatabaseChoiceListValue> {
    return input.mapList { mapToDatabaseChoiceListValue(it, choiceListId, conversationId) }
}

internal fun mapToDatabaseChoiceListValue(
    input: ChoiceListValue,
    choiceListId: String,
    conversationId: UUID
): DatabaseChoiceListValue {
    // The arguments are positional, so each value lands by the constructor's declaration order.
    // Reordering either side can silently swap fields that share a type.
    return DatabaseChoiceListValue(
        input.order,
        input.choiceListValueName,
        input.choiceListValueId,
        input.isDefaultValue,
        input.label,
        choiceListId,
        conversationId
    )
}

internal fun mapToDatabasePreChatFieldList(
    input: List<PreChatField>,
    conversationId: UUID
): List<DatabasePreChatField> {
    return input.mapList { mapToDatabasePreChatField(it, conversationId) }
}

/**
 * Only a ChoiceListField keeps a choiceListId, and any other field stores null, so it reads back
 * as a plain field. The choice values themselves are not written here; they need
 * mapToDatabaseChoiceListValueList under the same choiceListId and conversationId.
 */
internal fun mapToDatabasePreChatField(input: PreChatField, conversationId: UUID): DatabasePreChatField {
    return DatabasePreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden,
        conversationId = conversationId,
        choiceListId = (input as? ChoiceListField)?.choiceListId
    )
}
