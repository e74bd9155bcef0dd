/*
 * Models typed form values and builds one from a string and a ValueType. Dates, date-times, text
 * and URLs are kept as the string itself, while doubles and integers are parsed. Only those two
 * numeric types can therefore fail for a non-null string.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value

/**
 * A typed value entered in a form.
 */
sealed class Value {
    abstract val valueType: ValueType

    enum class ValueType {
        DateValue,
        TextValue,
        DoubleValue,
        IntegerValue,
        UrlValue,
        DateTimeValue,
    }

    data class DateTimeValue(val dateTimeValue: String) : Value() {
        override val valueType: ValueType
            get() = ValueType.DateTimeValue
    }

    data class DateValue(val dateValue: String) : Value() {
        override val valueType: ValueType
            get() = ValueType.DateValue
    }

    data class DoubleValue(val doubleValue: Double) : Value() {
        override val valueType: ValueType
            get() = ValueType.DoubleValue
    }

    data class IntegerValue(val integerValue: Int) : Value() {
        override val valueType: ValueType
            get() = ValueType.IntegerValue
    }

    data class TextValue(val textValue: String) : Value() {
        override val valueType: ValueType
            get() = ValueType.TextValue
    }

    data class UrlValue(val urlValue: String) : Value() {
        override val valueType: ValueType
            get() = ValueType.UrlValue
    }

    companion object {
        /**
         * The [Value] of [valueType] that [value] spells, null when either is null or a number
         * does not parse.
         */
        fun stringValueToResponseValue(value: String?, valueType: ValueType?): Value? {
            // A null value yields null before the type is looked at.
            if (value == null) return null
            return when (valueType) {
                ValueType.DateTimeValue -> DateTimeValue(value)
                ValueType.DateValue -> DateValue(value)
                ValueType.DoubleValue -> value.toDoubleOrNull()?.let { DoubleValue(it) }
                // "42" gives IntegerValue(42), while "4.2" or a number beyond the Int range gives
                // null.
                ValueType.IntegerValue -> value.toIntOrNull()?.let { IntegerValue(it) }
                ValueType.TextValue -> TextValue(value)
                ValueType.UrlValue -> UrlValue(value)
                // A missing type yields null even when value is set.
                null -> null
            }
        }
    }
}
