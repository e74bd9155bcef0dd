package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

/**
 * One page of a form.
 */
sealed class InputSection {
    abstract val sectionType: SectionType

    enum class SectionType {
        SingleInputSection,
    }

    /**
     * A page with one [input]. [nextSectionInputId] names the input of the page that follows
     * (the next one when null); [submitForm] is true on the page that submits the form.
     */
    class SingleInputSection(
        val input: Input,
        val nextSectionInputId: String? = null,
        val submitForm: Boolean? = null,
    ) : InputSection() {
        override val sectionType: SectionType
            get() = SectionType.SingleInputSection

        fun validate(): Input.ValidationError? = input.validate()
    }
}
