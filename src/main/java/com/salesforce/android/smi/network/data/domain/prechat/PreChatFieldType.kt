/*
 * Kinds of pre-chat field; a ChoiceList field picks from a configured list.
 */
package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatFieldType {
    Text,
    Email,
    Phone,
    Number,
    Checkbox,
    ChoiceList,
}
