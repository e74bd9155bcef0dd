package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

/**
 * The child value is offered only while the parent value is picked.
 */
@JsonClass(generateAdapter = true)
data class ChoiceListValueDependency(
    val parentChoiceListValueId: String,
    val childChoiceListValueId: String,
)
