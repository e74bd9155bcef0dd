/*
 * Models the inputs of a form, with each subclass fixing its inputType. The text and option picker
 * inputs also hold the end user's answer in a transient field that their validate checks. Those
 * answer fields are set on the client after the input is built, so validate gives a meaningful
 * result only once the end user has answered. The select and date picker inputs keep the default
 * validate, so they report no error even when required. InputSection.SingleInputSection.validate
 * passes straight through to the input's validate.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * One input of a form.
 */
sealed class Input {
    abstract val id: String
    abstract val label: TitleItem
    abstract val hintText: String?
    abstract val required: Boolean?
    abstract val inputType: InputType

    /** What is wrong with the end user's answer to this input, null when nothing is. */
    open fun validate(): ValidationError? = null

    /**
     * Mirrors the concrete class, since each subclass's getter returns its own constant.
     */
    enum class InputType {
        TextInput,
        SelectInput,
        OptionPickerInput,
        DatePickerInput,
    }

    /**
     * The problems validate can report, checked in the order each subclass lists them.
     */
    enum class ValidationError {
        RequiredField,
        MaximumCharacterCount,
    }

    /**
     * Has no answer field and keeps the default validate, so it never reports RequiredField, even
     * when required is true.
     */
    class SelectInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val optionItems: List<OptionItem> = emptyList(),
        val multipleSelection: Boolean = false,
    ) : Input() {
        override val inputType: InputType
            get() = InputType.SelectInput
    }

    /**
     * selectedOptionIndex arrives with the input, while selectedOption is set on the client; only
     * selectedOption is checked by validate.
     */
    class OptionPickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val optionItems: List<OptionItem> = emptyList(),
        val selectedOptionIndex: Int? = null,
    ) : Input() {
        override val inputType: InputType
            get() = InputType.OptionPickerInput

        /** The option the end user has picked. */
        @Transient
        var selectedOption: OptionItem.TypedOptionItem.TitleOptionItem? = null

        /**
         * Only required == true counts, so a null required acts as optional; a required picker
         * with no pick gives RequiredField.
         */
        override fun validate(): ValidationError? =
            if (required == true && selectedOption == null) ValidationError.RequiredField else null
    }

    class TextInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val textInputType: TextInputType? = null,
        val placeholder: String? = null,
        val prefixText: String? = null,
        val maximumCharacterCount: Int? = null,
        val textContentType: TextContentType? = null,
        val keyboardType: TextKeyboardType? = null,
    ) : Input() {
        override val inputType: InputType
            get() = InputType.TextInput

        /** The text the end user has entered. */
        @Transient
        var value: String? = null

        /**
         * The checks run in order and the first match wins, so at most one error is reported.
         */
        override fun validate(): ValidationError? {
            // Copied into a local so that the comparison below reads one stable Int.
            val maximum = maximumCharacterCount
            return when {
                // Checked before the length, so a required value of null, "" or "   " gives
                // RequiredField even when a limit is set.
                required == true && value.isNullOrBlank() -> ValidationError.RequiredField
                // A null value counts as length 0 and never exceeds the limit; with maximum 5,
                // "abcdef" (6 characters) gives MaximumCharacterCount, and whitespace counts
                // toward the length.
                maximum != null && (value?.length ?: 0) > maximum -> ValidationError.MaximumCharacterCount
                else -> null
            }
        }

        enum class TextInputType {
            Singleline,
            Multiline,
        }

        enum class TextContentType {
            Name,
            NamePrefix,
            GivenName,
            MiddleName,
            FamilyName,
            NameSuffix,
            Nickname,
            JobTitle,
            OrganizationName,
            Location,
            FullStreetAddress,
            StreetAddressLine1,
            StreetAddressLine2,
            AddressCity,
            AddressState,
            AddressCityAndState,
            Sublocality,
            CountryName,
            PostalCode,
            TelephoneNumber,
            EmailAddress,
            URL,
            CreditCardNumber,
            Username,
            Password,
            NewPassword,
            OneTimeCode,
        }

        enum class TextKeyboardType {
            Default,
            AsciiCapable,
            NumbersAndPunctuation,
            URL,
            NumberPad,
            PhonePad,
            NamePhonePad,
            EmailAddress,
            DecimalPad,
            Twitter,
            WebSearch,
        }
    }

    /**
     * The dates are kept as plain strings and are not parsed here; validate is the default, so it
     * always returns null.
     */
    class DatePickerInput(
        override val id: String,
        override val label: TitleItem,
        override val hintText: String? = null,
        override val required: Boolean? = null,
        val dateFormat: String? = null,
        val startDate: String? = null,
        val minimumDate: String? = null,
        val maximumDate: String? = null,
    ) : Input() {
        override val inputType: InputType
            get() = InputType.DatePickerInput
    }
}
