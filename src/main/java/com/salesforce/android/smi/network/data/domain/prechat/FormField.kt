package com.salesforce.android.smi.network.data.domain.prechat

/**
 * A field of the pre-chat form: a [PreChatField] or the terms and conditions.
 */
interface FormField {
    var isHidden: Boolean
    var isEditable: Boolean
    var userInput: String
    var errorType: PreChatErrorType

    fun isValid(): Boolean

    /** What is wrong with [userInput], [PreChatErrorType.None] when nothing is. */
    fun validate(): PreChatErrorType
}
