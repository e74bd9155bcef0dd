/*
 * Holds one pre-chat field and the end user's input, and checks that input through a shared
 * validator in the companion. isValid and validate both delegate to that validator, so any
 * PreChatField is checked by the same rules. The checks run in a fixed order and return the first
 * error found: required, then length, then format.
 */
package com.salesforce.android.smi.network.data.domain.prechat

data class InternalPreChatField(
    override val name: String,
    override val order: Int = 0,
    override val labels: PreChatLabels = PreChatLabels(name),
    override val type: PreChatFieldType = PreChatFieldType.Text,
    override val required: Boolean = false,
    override val maxLength: Int = 0,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true,
) : PreChatField {
    /**
     * True exactly when validate finds no error.
     */
    override fun isValid(): Boolean = validate() == PreChatErrorType.None

    /**
     * Calls the companion's validate(field) rather than itself, because passing the field selects
     * the one-argument overload.
     */
    override fun validate(): PreChatErrorType = validate(this)

    companion object {
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val PHONE = Regex("^\\+?[0-9 ()\\-.]{3,}$")

        /**
         * Checks the input of [field]: present when required (checked, for a checkbox), at most
         * maxLength characters (when maxLength is positive), and of the form its type asks for.
         */
        fun validate(field: PreChatField): PreChatErrorType {
            // Trimmed first, so "  " counts as empty and surrounding spaces do not count toward
            // the length.
            val input = field.userInput.trim()
            return when {
                // A required checkbox passes only with exactly "true"; "True", "yes" or an empty
                // input give RequiredField.
                field.required && field.type == PreChatFieldType.Checkbox && input != "true" ->
                    PreChatErrorType.RequiredField
                field.required && input.isEmpty() -> PreChatErrorType.RequiredField
                // A maxLength of 0 or less means no limit; with 5, the input "abcdef" gives
                // MaxLength.
                field.maxLength > 0 && input.length > field.maxLength -> PreChatErrorType.MaxLength
                // An empty input that is not required skips the format checks below and is valid.
                input.isEmpty() -> PreChatErrorType.None
                field.type == PreChatFieldType.Email && !EMAIL.matches(input) -> PreChatErrorType.EmailFormat
                field.type == PreChatFieldType.Phone && !PHONE.matches(input) -> PreChatErrorType.PhoneFormat
                field.type == PreChatFieldType.Number && input.toDoubleOrNull() == null -> PreChatErrorType.NumberFormat
                else -> PreChatErrorType.None
            }
        }
    }
}
