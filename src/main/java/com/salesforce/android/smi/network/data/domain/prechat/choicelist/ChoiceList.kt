package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

/**
 * A list of values the end-user can choose from.
 *
 * @property [choiceListId] identifier of the choiceList.
 * @property [choiceListValues] collection of values specified in the choiceList.
 */
@JsonClass(generateAdapter = true)
data class ChoiceList(
    val choiceListId: String,
    val choiceListValues: List<ChoiceListValue> = emptyList(),
)
