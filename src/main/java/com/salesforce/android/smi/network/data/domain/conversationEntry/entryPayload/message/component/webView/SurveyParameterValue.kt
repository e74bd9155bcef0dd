/*
 * Holds a web view parameter's value as text, together with its type.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

data class SurveyParameterValue(
    val valueType: ValueType,
    val textValue: String,
)
