package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

/**
 * One value of a [ChoiceList]: [label] is shown, [choiceListValueName] is submitted.
 */
@JsonClass(generateAdapter = true)
data class ChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
)
