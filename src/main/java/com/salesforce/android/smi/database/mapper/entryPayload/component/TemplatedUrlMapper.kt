/*
 * Converts web view message formats to and from their stored form. Writing keeps the base URL,
 * title and formatted URI, stores query parameters as a name-to-text map and always stores empty
 * path parameters. Reading rebuilds each map entry as a text-valued survey parameter.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.common.internal.util.URLUtils
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameterValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.ValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat.WebViewFormat

internal fun mapToWebView(input: DatabaseWebView): WebViewFormat {
    return WebViewFormat(
        input.uri.toString(),
        TitleItem.DefaultTitleItem(input.title),
        input.queryParams.mapToSurveyParameters(),
        input.formattedUri
    )
}

internal fun mapToDatabaseWebView(
    entryId: String,
    input: StaticContentFormat.WebViewFormat
): DatabaseWebView {
    val url = with(URLUtils) { input.baseUrl.toUriOrNull }
    val title = input.title.title
    val queryParams = input.parameters.mapToDatabaseParameters()
    // Path parameters are always stored empty.
    val pathParams = mapOf<String, String>()
    // The formatted URI is read from the templated web view, and mapToWebView passes it straight
    // back.
    val formattedUri = input.templatedWebView.formattedUri
    return DatabaseWebView(
        entryId,
        title,
        url,
        queryParams,
        pathParams,
        entryId,
        formattedUri
    )
}

private fun Map<String, String>.mapToSurveyParameters(): List<SurveyParameter> {
    // Every entry becomes a TextValue parameter, in the map's iteration order.
    return this.map {
        SurveyParameter(
            name = it.key,
            value = SurveyParameterValue(
                valueType = ValueType.TextValue,
                textValue = it.value
            )
        )
    }
}

private fun List<SurveyParameter>?.mapToDatabaseParameters(): Map<String, String> {
    // A null list gives an empty map. Only each parameter's text value is kept, and when two
    // parameters share a name the later one wins, so [a=1, a=2] becomes {a=2}.
    return this?.associate { it.name to it.value.textValue }
        ?: mapOf()
}
