/*
 * Converts a QuickRepliesFormat to and from a JSON object with the keys "optionItems" and "text",
 * handing each value to an adapter looked up from Moshi in the constructor. toJson writes both
 * keys in that order. fromJson accepts them in any order, skips unknown keys and throws when
 * either key is missing or null.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChoicesFormat_QuickRepliesFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoicesFormat.QuickRepliesFormat>() {
    /**
     * Each name's position is the index selectName returns, so "optionItems" is 0 and "text" is 1;
     * reordering this list would change which when branch in fromJson handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("optionItems", "text")

    /**
     * The parameterized List type makes Moshi resolve the element adapter for TypedOptionItem; the
     * trailing name is passed so Moshi can name the property in error messages.
     */
    private val listOfTypedOptionItemAdapter: JsonAdapter<List<OptionItem.TypedOptionItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionItem.TypedOptionItem::class.java), emptySet(),
            "optionItems")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    override fun toJson(writer: JsonWriter, value_: ChoicesFormat.QuickRepliesFormat?) {
        // A null value is rejected instead of being written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("optionItems")
        listOfTypedOptionItemAdapter.toJson(writer, value_.optionItems)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChoicesFormat.QuickRepliesFormat {
        var optionItems: List<OptionItem.TypedOptionItem>? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    optionItems = listOfTypedOptionItemAdapter.fromJson(reader)
                    // An explicit JSON null such as {"optionItems":null} fails here at once rather
                    // than counting as absent.
                    if (optionItems == null) {
                        throw Util.unexpectedNull("optionItems", "optionItems", reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key is consumed first so that skipValue then discards its whole
                    // value, nested objects and arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the object is closed: for {"text":"Hi","extra":1}, "extra"
        // is skipped, text is set, and this check throws for optionItems.
        if (optionItems == null) {
            throw Util.missingProperty("optionItems", "optionItems", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return ChoicesFormat.QuickRepliesFormat(
            optionItems,
            text
        )
    }

    override fun toString(): String {
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("ChoicesFormat.QuickRepliesFormat").append(')')
        return sb.toString()
    }
}
