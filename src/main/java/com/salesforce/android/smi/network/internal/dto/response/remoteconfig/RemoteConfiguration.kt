package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

/**
 * The settings of a messaging deployment: its pre-chat [forms], [termsAndConditions] and the
 * [fallbackMessage] shown when agents cannot be reached.
 */
data class RemoteConfiguration(
    val forms: List<Form> = emptyList(),
    val termsAndConditions: TermsAndConditions? = null,
    val fallbackMessage: FallbackMessage = FallbackMessage(),
) {
    data class Form(val formFields: List<PreChatField> = emptyList())

    data class FallbackMessage(val isEnabled: Boolean = false, val content: String? = null)

    private val formFields: List<PreChatField>
        get() = forms.firstOrNull()?.formFields.orEmpty()

    fun isTermsAndConditionsEnabled(): Boolean = termsAndConditions?.isHidden == false

    /** True when the pre-chat form has a field the end user fills in. */
    fun isVisiblePreChatFormEnabled(): Boolean = formFields.any { !it.isHidden }

    /** True when the pre-chat form has fields, all of them filled in by the app. */
    fun isOnlyHiddenPreChatEnabled(): Boolean =
        formFields.isNotEmpty() && formFields.all { it.isHidden } && !isTermsAndConditionsEnabled()
}
