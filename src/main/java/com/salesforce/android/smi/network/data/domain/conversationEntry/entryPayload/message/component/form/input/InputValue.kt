/*
 * Models the end user's answers to form inputs, each tied to an input by inputId. An answer takes
 * one of two shapes: a single typed Value, or the list of options the end user picked.
 * inputValueType tells the two shapes apart, and inputlabel may be absent.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * The end user's answer to one input of a form.
 */
sealed class InputValue {
    /**
     * Names the input that this value answers.
     */
    abstract val inputId: String
    abstract val inputlabel: TitleItem?
    abstract val inputValueType: InputValueType

    enum class InputValueType {
        SingleInputValue,
        SelectedOptionsInputValue,
    }

    /**
     * Holds one typed Value, such as text, a number, a date or a URL.
     */
    class SingleInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem? = null,
        val value: Value,
    ) : InputValue() {
        override val inputValueType: InputValueType
            get() = InputValueType.SingleInputValue
    }

    /**
     * Holds the options the end user picked; the list may hold several of them or none.
     */
    class SelectedOptionsInputValue(
        override val inputId: String,
        override val inputlabel: TitleItem? = null,
        val selectedOptions: List<OptionItem.SelectionsOptionItem>,
    ) : InputValue() {
        override val inputValueType: InputValueType
            get() = InputValueType.SelectedOptionsInputValue
    }
}
