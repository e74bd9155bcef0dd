package com.salesforce.android.smi.network.data.domain.webview

import android.net.Uri
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter

/**
 * A [TemplatedWebView] whose parameter values can still be set (for example by a
 * TemplatedUrlValuesProvider) before [constructUri] builds the address.
 */
class MutableTemplatedWebView(
    override val baseUrl: String,
    surveyParameters: List<SurveyParameter> = emptyList(),
    formattedUri: Uri? = null,
) : TemplatedWebView {
    override val parameters: MutableMap<String, String> =
        surveyParameters.associateTo(LinkedHashMap()) { it.name to it.value.textValue }

    override var formattedUri: Uri? = formattedUri
        private set

    /**
     * Builds [formattedUri] from [baseUrl] with every parameter appended as a query parameter.
     */
    fun constructUri(): Uri? {
        formattedUri = Uri.parse(baseUrl).buildUpon().apply {
            parameters.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build()
        return formattedUri
    }
}
