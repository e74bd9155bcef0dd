/*
 * Describes one failure of a form submission: its kind, a message for it, and a code that may be
 * absent.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

data class FormError(
    val errorType: ErrorType,
    val errorMessage: String,
    val errorCode: String? = null,
) {
    enum class ErrorType {
        InternalServerError,
        InvalidFormResponse,
        ApiResultErrorCode,
        FormRequestExpired,
    }
}
