/*
 * Converts form messages between the network domain model and Room database entities, in both
 * directions. On the way in, a form request's FormFormat becomes a DatabaseFormInputs row. Each
 * InputSection becomes a DatabaseSingleInputSection, each Input becomes a DatabaseInput tied to
 * its section by a Long id, and option items become rows ordered by list position. Form responses
 * become DatabaseFormResponse, DatabaseInputValue, DatabaseRecordResult and DatabaseFormError
 * rows. The asModel functions rebuild domain objects from the WithRelated aggregates, wrapping
 * stored strings back into DefaultTitleItem and dropping sections or values that cannot be
 * rebuilt; typed response values make the round trip as a string plus its valueType.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat

/* form request mapping */
internal fun FormFormat.asEntity(parentEntryId: String): DatabaseFormInputs {
    // Only the two title strings are kept on this row; the sections are not part of this entity
    // and are written separately through InputSection.asEntity.
    return when (this) {
        is FormFormat.InputsFormat -> {
            DatabaseFormInputs(
                parentEntryId = parentEntryId,
                formTitle = this.formTitle.title,
                message = this.message.title
            )
        }
    }
}

/**
 * Titles always come back as DefaultTitleItem, whatever TitleItem subtype was stored. Sections
 * whose asModel returns null, because no input row is linked, are removed by filterNotNull, so the
 * form loses that section instead of failing.
 */
internal fun DatabaseFormInputsWithRelated.asModel(): FormFormat.InputsFormat = FormFormat.InputsFormat(
    formTitle = TitleItem.DefaultTitleItem(title = base.formTitle),
    message = TitleItem.DefaultTitleItem(title = base.message),
    sections = this.sections.mapList { it.asModel() }.filterNotNull()
)

/**
 * Only nextSectionInputId and submitForm are kept here; the section's input is stored by
 * Input.asEntity, which receives this section's Long id as parentSectionId.
 */
internal fun InputSection.asEntity(parentEntryId: String): DatabaseSingleInputSection {
    return when (this) {
        is InputSection.SingleInputSection -> {
            DatabaseSingleInputSection(
                parentEntryId = parentEntryId,
                nextSectionInputId = this.nextSectionInputId,
                submitForm = this.submitForm
            )
        }
    }
}

/**
 * Four domain input kinds map onto three entity classes; only the OptionPickerInput branch needs
 * extra care to be told apart on reading.
 */
internal fun Input.asEntity(parentSectionId: Long): DatabaseInput = when (this) {
    is Input.SelectInput -> {
        DatabaseInput.DatabaseSelectInput(
            parentSectionId = parentSectionId,
            id = this.id,
            label = this.label.title,
            hintText = this.hintText,
            required = this.required,
            multipleSelection = this.multipleSelection
        )
    }
    is Input.TextInput -> {
        DatabaseInput.DatabaseTextInput(
            parentSectionId = parentSectionId,
            id = this.id,
            label = this.label.title,
            hintText = this.hintText,
            required = this.required,
            textInputType = this.textInputType,
            placeholder = this.placeholder,
            prefixText = this.prefixText,
            maximumCharacterCount = this.maximumCharacterCount,
            textContentType = this.textContentType,
            keyboardType = this.keyboardType
        )
    }
    is Input.OptionPickerInput -> {
        // An OptionPickerInput reuses DatabaseSelectInput storage with multipleSelection fixed to
        // false. The inputType of OptionPickerInput is what lets
        // DatabaseSelectInputWithRelated.asModel rebuild a picker instead of a SelectInput, so
        // dropping it would turn pickers into single-select inputs on reload.
        DatabaseInput.DatabaseSelectInput(
            parentSectionId = parentSectionId,
            id = this.id,
            label = this.label.title,
            hintText = this.hintText,
            required = this.required,
            multipleSelection = false,
            selectedOptionIndex = selectedOptionIndex,
            inputType = Input.InputType.OptionPickerInput
        )
    }
    is Input.DatePickerInput -> {
        DatabaseInput.DatabaseDatePickerInput(
            parentSectionId = parentSectionId,
            id = this.id,
            label = this.label.title,
            hintText = this.hintText,
            required = this.required,
            dateFormat = this.dateFormat,
            startDate = this.startDate,
            minimumDate = this.minimumDate,
            maximumDate = this.maximumDate
        )
    }
}

/* form request mapping */
internal fun DatabaseSingleInputSectionWithRelated.asModel(): InputSection.SingleInputSection? = when (this.base.sectionType) {
    // The input is the first non-null of the select, date picker and text relations, tried in that
    // order, so select wins if more than one is present. If all three are null, the let is skipped
    // and the whole function returns null.
    InputSection.SectionType.SingleInputSection -> {
        this.selectInput?.asModel()
            ?: datePickerInput?.asModel()
            ?: textInput?.asModel()
    }
}?.let { input ->
    InputSection.SingleInputSection(
        input,
        nextSectionInputId = this.base.nextSectionInputId,
        submitForm = this.base.submitForm
    )
}

/**
 * OptionPickerInput restores the picker with its selectedOptionIndex; any other inputType yields a
 * SelectInput with the stored multipleSelection. Option items are given the section's id as their
 * parent.
 */
internal fun DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated.asModel(): Input = when (base.inputType) {
    Input.InputType.OptionPickerInput -> Input.OptionPickerInput(
        id = base.id,
        label = TitleItem.DefaultTitleItem(title = base.label),
        hintText = base.hintText,
        required = base.required,
        optionItems = this.optionItems.mapList { it.asModel(base.parentSectionId) },
        selectedOptionIndex = base.selectedOptionIndex
    )
    else -> Input.SelectInput(
        id = base.id,
        label = TitleItem.DefaultTitleItem(title = base.label),
        hintText = base.hintText,
        required = base.required,
        optionItems = this.optionItems.mapList { it.asModel(base.parentSectionId) },
        multipleSelection = base.multipleSelection
    )
}

/**
 * Copies every stored text field straight across; only the label is wrapped back into a
 * DefaultTitleItem.
 */
internal fun DatabaseInput.DatabaseTextInput.asModel(): Input.TextInput = Input.TextInput(
    id = this.id,
    label = TitleItem.DefaultTitleItem(title = this.label),
    hintText = this.hintText,
    required = this.required,
    textInputType = this.textInputType,
    placeholder = this.placeholder,
    prefixText = this.prefixText,
    maximumCharacterCount = this.maximumCharacterCount,
    textContentType = this.textContentType,
    keyboardType = this.keyboardType
)

/**
 * Same shape as the text input mapping: a field-by-field copy with the label rewrapped.
 */
internal fun DatabaseInput.DatabaseDatePickerInput.asModel(): Input.DatePickerInput = Input.DatePickerInput(
    id = this.id,
    label = TitleItem.DefaultTitleItem(title = this.label),
    hintText = this.hintText,
    required = this.required,
    dateFormat = this.dateFormat,
    startDate = this.startDate,
    minimumDate = this.minimumDate,
    maximumDate = this.maximumDate
)

/**
 * Only TitleOptionItem entries are stored and others are dropped, but sortId is the index in the
 * original list, so gaps can appear: [Title A, other, Title B] stores sortIds 0 and 2. Relative
 * order still survives sorting by sortId. Type is always Inputs.
 */
internal fun List<OptionItem>.asEntity(parentId: String): List<DatabaseOptionItem> = this.mapIndexedNotNull { index, item ->
    when (item) {
        is OptionItem.TypedOptionItem.TitleOptionItem -> {
            DatabaseOptionItem(
                optionId = item.optionId,
                title = item.titleItem.title,
                type = FormFormat.FormFormatType.Inputs,
                sortId = index,
                parentId = parentId
            )
        }
        else -> null
    }
}

/**
 * The model's parentEntryId is the section's Long id as a string (section 7 gives "7"), not the
 * parentId given to asEntity. A null title becomes an empty string.
 */
internal fun DatabaseOptionItem.asModel(
    parentSectionId: Long
): OptionItem.TypedOptionItem.TitleOptionItem = OptionItem.TypedOptionItem.TitleOptionItem(
    optionId = this.optionId,
    parentEntryId = parentSectionId.toString(),
    titleItem = TitleItem.DefaultTitleItem(title = this.title.orEmpty())
)

@JvmName("asModel")
internal fun List<DatabaseInputValueWithRelated>?.asModel(): List<InputValue> {
    this?.mapNotNull { inputValue ->
        when (inputValue.base.inputValueType) {
            InputValue.InputValueType.SingleInputValue -> {
                // A single value whose stored string cannot be parsed back, so toResponseValue
                // returns null, is silently left out of the result list.
                inputValue.base.toResponseValue()?.let { value ->
                    InputValue.SingleInputValue(
                        inputId = inputValue.base.inputValueId,
                        inputlabel = inputValue.base.inputValueLabel?.let { TitleItem.DefaultTitleItem(title = it) },
                        value = value
                    )
                }
            }
            InputValue.InputValueType.SelectedOptionsInputValue -> {
                // Selected options are rebuilt from their optionId alone; the row's value and
                // valueType are not read, matching the nulls written by InputValue.asEntity.
                InputValue.SelectedOptionsInputValue(
                    inputId = inputValue.base.inputValueId,
                    inputlabel = inputValue.base.inputValueLabel?.let { TitleItem.DefaultTitleItem(title = it) },
                    selectedOptions = inputValue.selectedOptions.map { OptionItem.SelectionsOptionItem(optionId = it.optionId) }
                )
            }
        }
    }?.let { return it }
    // Reached only when the receiver list is null.
    return emptyList()
}

/**
 * Only the response's form title is stored on this row; each input value gets its own row through
 * InputValue.asEntity.
 */
@JvmName("asEntity")
internal fun FormResponseFormat.InputsFormResponseFormat.asEntity(parentEntryId: String) = DatabaseFormResponse(
    parentEntryId = parentEntryId,
    resultType = FormResult.FormResultType.FormInputsResponse,
    formTitle = formTitle.title
)

/**
 * Selected-options values store null value and valueType, because their options live in a separate
 * relation. Single values store the value as a string together with its valueType, which
 * toResponseValue needs to parse it back into the right Value subtype.
 */
internal fun InputValue.asEntity(parentEntryId: String): DatabaseInputValue = when (this) {
    is InputValue.SelectedOptionsInputValue -> DatabaseInputValue(
        parentEntryId = parentEntryId,
        inputValueType = inputValueType,
        inputValueId = this.inputId,
        inputValueLabel = this.inputlabel?.title,
        valueType = null,
        value = null
    )
    is InputValue.SingleInputValue -> DatabaseInputValue(
        parentEntryId = parentEntryId,
        inputValueType = inputValueType,
        inputValueId = this.inputId,
        inputValueLabel = this.inputlabel?.title,
        valueType = this.value.valueType,
        value = this.value.toStringValue()
    )
}

/**
 * A plain field copy, tied to the response entry by parentEntryId.
 */
internal fun RecordResult.asEntity(parentEntryId: String) = DatabaseRecordResult(
    parentEntryId = parentEntryId,
    recordReferenceId = this.recordReferenceId,
    isCreated = this.isCreated,
    resultMessage = this.resultMessage
)

/**
 * A plain field copy, tied to the response entry by parentEntryId.
 */
internal fun FormError.asEntity(parentEntryId: String) = DatabaseFormError(
    parentEntryId = parentEntryId,
    errorType = this.errorType,
    errorMessage = this.errorMessage,
    errorCode = this.errorCode
)

/**
 * Maps each stored error field back one to one; a null list gives an empty list instead of null.
 */
@JvmName("databaseFormErrorAsModel")
internal fun List<DatabaseFormError>?.asModel(): List<FormError> {
    val model = this?.mapList {
        FormError(
            errorType = it.errorType,
            errorMessage = it.errorMessage,
            errorCode = it.errorCode
        )
    }
    return model ?: emptyList()
}

/**
 * Same pattern as the error list: one to one, with null mapped to an empty list.
 */
@JvmName("databaseRecordResultAsModel")
internal fun List<DatabaseRecordResult>?.asModel(): List<RecordResult> {
    val model = this?.mapList {
        RecordResult(
            recordReferenceId = it.recordReferenceId,
            isCreated = it.isCreated,
            resultMessage = it.resultMessage
        )
    }
    return model ?: emptyList()
}

/* parses the stored string back into a typed value */
internal fun DatabaseInputValue.toResponseValue(): Value? =
    Value.stringValueToResponseValue(this.value, this.valueType)

/**
 * Date, date-time and text values are already strings and are stored as they are. Numbers and URLs
 * go through toString, so IntegerValue(42) is stored as "42". Because this when is an expression
 * over Value, any new Value subtype needs its own branch here.
 */
internal fun Value.toStringValue(): String = when (this) {
    is Value.DateTimeValue -> this.dateTimeValue
    is Value.DateValue -> this.dateValue
    is Value.DoubleValue -> this.doubleValue.toString()
    is Value.IntegerValue -> this.integerValue.toString()
    is Value.TextValue -> this.textValue
    is Value.UrlValue -> this.urlValue.toString()
}
