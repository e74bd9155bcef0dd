/*
 * Models what a form submission returns: either a list of errors or the records it created or
 * updated. resultType tells the subclasses apart.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/**
 * The outcome of submitting a form.
 */
sealed class FormResult {
    abstract val resultType: FormResultType

    enum class FormResultType {
        FormErrorResult,
        FormRecordsResult,
        FormInputsResponse,
    }

    /**
     * Holds one FormError for each failure.
     */
    class FormErrorResult(val errors: List<FormError>) : FormResult() {
        override val resultType: FormResultType
            get() = FormResultType.FormErrorResult
    }

    /**
     * Holds one RecordResult for each record the submission touched.
     */
    class FormRecordsResult(val records: List<RecordResult>) : FormResult() {
        override val resultType: FormResultType
            get() = FormResultType.FormRecordsResult
    }
}
