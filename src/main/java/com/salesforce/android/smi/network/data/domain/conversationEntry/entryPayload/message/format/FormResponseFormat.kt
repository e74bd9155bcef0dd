/*
 * Models the reply to a form in two shapes: the values the end user entered together with the
 * form's title, or the result of submitting them. Each subclass fixes its formatType to Inputs or
 * Result. The companion maps an exact name to a type and returns null when no name matches.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * The answer to a form: the values entered, or the result of submitting them.
 */
sealed interface FormResponseFormat : MessageFormat {
    override val formatType: FormResponseFormatType

    enum class FormResponseFormatType : MessageFormat.FormatType {
        Inputs,
        Result,
        ;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<FormResponseFormatType> {
            override fun enumValueOfOrNull(name: String): FormResponseFormatType? =
                entries.firstOrNull { it.name == name }
        }
    }

    /**
     * Moshi generates this class's adapter, and it holds one InputValue for each answered input.
     */
    @JsonClass(generateAdapter = true)
    class InputsFormResponseFormat(
        val formTitle: TitleItem,
        val inputValues: List<InputValue>,
    ) : FormResponseFormat {
        override val formatType: FormResponseFormatType = FormResponseFormatType.Inputs
    }

    /**
     * Wraps a FormResult, which carries either errors or records.
     */
    @JsonClass(generateAdapter = true)
    class ResultFormResponseFormat(
        val result: FormResult,
    ) : FormResponseFormat {
        override val formatType: FormResponseFormatType = FormResponseFormatType.Result
    }
}
