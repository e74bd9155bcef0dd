/*
 * Maps each message format type to a stored text key and back again. The lookup table is built
 * once, when the object initializes, by running each constant of the five listed format-type enums
 * through typeToString. Reading is therefore a single map lookup, and both directions use the same
 * key.
 */
package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

/**
 * Format types of different families share constant names (FormFormatType.Inputs and
 * FormResponseFormatType.Inputs), so the stored text names the enum too: "FormFormatType.Inputs".
 * Text naming no known format type throws, like the DAOs' enum readers.
 */
internal object FormatTypeConverter {
    /**
     * Keys can't collide because each one names its enum. A FormatType enum that is not listed
     * here can still be written, but reading it back throws.
     */
    private val types: Map<String, MessageFormat.FormatType> = (
        ChoicesFormat.ChoicesFormatType.entries + ChoicesResponseFormat.ChoicesResponseFormatType.entries +
            FormFormat.FormFormatType.entries + FormResponseFormat.FormResponseFormatType.entries +
            StaticContentFormat.StaticContentFormatType.entries
        ).associateBy { typeToString(it) }

    /**
     * The cast assumes the format type is an enum, and any other implementation throws
     * ClassCastException. declaringJavaClass is the nested enum itself, so
     * FormFormat.FormFormatType.Inputs becomes "FormFormatType.Inputs", without the outer class.
     */
    @JvmStatic
    @TypeConverter
    fun typeToString(type: MessageFormat.FormatType): String =
        (type as Enum<*>).let { "${it.declaringJavaClass.simpleName}.${it.name}" }

    @JvmStatic
    @TypeConverter
    fun stringToType(value: String): MessageFormat.FormatType =
        types[value] ?: throw IllegalArgumentException("Can't convert value to format type, unknown value: $value")
}
