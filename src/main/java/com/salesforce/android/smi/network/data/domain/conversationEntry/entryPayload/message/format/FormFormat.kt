/*
 * Models a form message: a title, a message and the sections that hold its inputs, all under the
 * single format type Inputs. The companion maps an exact name to that type and returns null for
 * any other name.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * A form for the end user to fill in.
 */
sealed interface FormFormat : MessageFormat {
    override val formatType: FormFormatType

    enum class FormFormatType : MessageFormat.FormatType {
        Inputs,
        ;

        companion object : MessageFormat.FormatType.EnumValueTypeHelper<FormFormatType> {
            override fun enumValueOfOrNull(name: String): FormFormatType? =
                entries.firstOrNull { it.name == name }
        }
    }

    /**
     * Moshi generates the JSON adapter for this class; the form's inputs are reached only through
     * sections.
     */
    @JsonClass(generateAdapter = true)
    class InputsFormat(
        val formTitle: TitleItem.DefaultTitleItem,
        val message: TitleItem.DefaultTitleItem,
        val sections: List<InputSection>,
    ) : FormFormat {
        override val formatType: FormFormatType = FormFormatType.Inputs
    }
}
