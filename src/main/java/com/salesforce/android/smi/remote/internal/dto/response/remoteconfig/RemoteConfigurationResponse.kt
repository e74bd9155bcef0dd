/*
 * Holds the deployment settings as the remote configuration endpoint returns them and converts
 * them into a RemoteConfiguration. Each form field becomes a plain InternalPreChatField, or an
 * InternalChoiceListField when it names a choice list; the matching list is looked up in
 * choiceListConfig. Terms and conditions are carried over even when disabled, as a hidden field.
 */
package com.salesforce.android.smi.remote.internal.dto.response.remoteconfig

import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValueDependency
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration

/**
 * The deployment settings as RemoteConfigApi receives them.
 */
data class RemoteConfigurationResponse(
    val forms: List<FormResponse> = emptyList(),
    val choiceListConfig: ChoiceListConfig? = null,
    val termsAndConditions: TermsAndConditionsResponse? = null,
    val fallbackMessage: RemoteConfiguration.FallbackMessage = RemoteConfiguration.FallbackMessage(),
) {
    /**
     * A missing formFields array gives a form with no fields.
     */
    data class FormResponse(val formFields: List<FormFieldResponse> = emptyList())

    /** A pre-chat field; one with a [choiceListId] is answered from that choice list. */
    data class FormFieldResponse(
        val name: String,
        val order: Int = 0,
        val labels: PreChatLabels = PreChatLabels(name),
        val type: PreChatFieldType = PreChatFieldType.Text,
        val required: Boolean = false,
        val maxLength: Int = 0,
        val isHidden: Boolean = false,
        val choiceListId: String? = null,
    )

    /**
     * Every choice list of the deployment, plus the dependencies between their values.
     */
    data class ChoiceListConfig(
        val choiceList: List<ChoiceList> = emptyList(),
        val choiceListValueDependencies: List<ChoiceListValueDependency> = emptyList(),
    )

    /**
     * Missing flags default to false, so terms that are not described are neither enabled nor
     * required.
     */
    data class TermsAndConditionsResponse(
        val isTermsAndConditionsEnabled: Boolean = false,
        val isTermsAndConditionsRequired: Boolean = false,
        val termsAndConditionsLabel: String = "",
    )

    /**
     * The configuration these settings describe. Terms that are not enabled are kept, hidden.
     */
    fun toRemoteConfiguration(): RemoteConfiguration = RemoteConfiguration(
        forms = forms.map { form -> RemoteConfiguration.Form(form.formFields.map { it.toPreChatField() }) },
        termsAndConditions = termsAndConditions?.let {
            // Example: enabled false with required true gives a hidden field with isRequired true,
            // and RemoteConfiguration.isTermsAndConditionsEnabled then returns false.
            TermsAndConditions(
                isHidden = !it.isTermsAndConditionsEnabled,
                label = it.termsAndConditionsLabel,
                isRequired = it.isTermsAndConditionsRequired,
            )
        },
        fallbackMessage = fallbackMessage,
    )

    /**
     * Binding choiceListId to id makes it non-null in the else branch. There, the first list in
     * choiceListConfig with that id is used. When there is none, or no config at all, a ChoiceList
     * built from the id alone is used.
     */
    private fun FormFieldResponse.toPreChatField(): PreChatField = when (val id = choiceListId) {
        // isHidden is passed by name and the other values keep their positions.
        null -> InternalPreChatField(name, order, labels, type, required, maxLength, isHidden = isHidden)
        else -> InternalChoiceListField(
            name, order, labels, type, required, maxLength, choiceListId = id, isHidden = isHidden,
            choiceList = choiceListConfig?.choiceList?.firstOrNull { it.choiceListId == id } ?: ChoiceList(id),
        )
    }
}
