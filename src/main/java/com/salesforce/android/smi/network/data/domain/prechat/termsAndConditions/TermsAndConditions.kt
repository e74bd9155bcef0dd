/*
 * Models the terms-and-conditions checkbox as a form field whose input is the text "true" or
 * "false". Validation fails only when acceptance is required and the box is unchecked.
 */
package com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions

import android.text.SpannableString
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * Terms the end user accepts by checking a box ([userInput] "true").
 */
class TermsAndConditions(
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true,
    val label: String,
    val isRequired: Boolean = true,
) : FormField {
    /**
     * Starts unchecked, so required terms fail validation until the user checks the box.
     */
    override var userInput: String = false.toString()
    override var errorType: PreChatErrorType = PreChatErrorType.None

    /** [label] as displayed, with its links. */
    var spannableString: SpannableString? = null

    val isChecked: Boolean
        get() = userInput == true.toString()

    override fun isValid(): Boolean = validate() == PreChatErrorType.None

    /**
     * Example: isRequired true with userInput "false" gives RequiresTermsAccepted, while
     * isRequired false gives None.
     */
    override fun validate(): PreChatErrorType =
        if (isRequired && !isChecked) PreChatErrorType.RequiresTermsAccepted else PreChatErrorType.None
}
