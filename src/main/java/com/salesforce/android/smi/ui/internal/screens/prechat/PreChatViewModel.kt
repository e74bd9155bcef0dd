/*
 * Backs the pre-chat form screen by deriving form fields and terms and conditions from the shared
 * remote configuration, and, for receipts, the fields already stored on the conversation. Every
 * derived flow is started eagerly in viewModelScope, so its value is readable as soon as the model
 * exists. validate writes each visible field's errorType and turns on error display; submit checks
 * the same visible fields and invokes submitForm only when all of them pass.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * remoteConfiguration and conversation come from the delegated PreChatRouteShared. preChatViewMode
 * is read once when visibleFields is built, so the field source never follows later changes to
 * viewMode.
 */
internal class PreChatViewModel(
    sharedViewModel: PreChatRouteShared,
    preChatViewMode: PreChatViewMode = PreChatViewMode.ConversationStart,
    preChatFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null,
    private val submitForm: () -> Unit,
) : ViewModel(),
    PreChatRouteShared by sharedViewModel {
    /**
     * Only the first form's fields are used; a missing result, form list or form yields an empty
     * list.
     */
    private val preChatFields: StateFlow<List<PreChatField>> =
        remoteConfiguration
            .map { result ->
                result.data
                    ?.forms
                    ?.firstOrNull()
                    ?.formFields
                    .orEmpty()
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val termsAndConditions: StateFlow<TermsAndConditions?> =
        remoteConfiguration
            .map { result ->
                result.data?.termsAndConditions
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Hidden fields are filtered both before and after terms are appended. If the conversation has
     * no preChatFields, the chain yields null and the terms are not included either.
     * distinctUntilChanged skips emissions when a conversation update leaves this list equal.
     */
    private val submittedFields: Flow<List<FormField>?> =
        conversation
            .map { result ->
                result.data?.let { conversationData ->
                    conversationData.preChatFields
                        ?.filter { !it.isHidden }
                        ?.plus(conversationData.termsAndConditions)
                        ?.filterNotNull()
                        ?.filter { !it.isHidden }
                }
            }.distinctUntilChanged()

    private val logger = Logger.getLogger(TAG)

    private val _displayValidationErrors = MutableStateFlow(false)
    val displayValidationErrors = _displayValidationErrors.asStateFlow()

    private val _viewMode = MutableStateFlow(preChatViewMode)
    val viewMode = _viewMode.asStateFlow()

    /**
     * Starts as an empty list until the first combined or mapped value arrives.
     */
    val visibleFields: StateFlow<List<FormField>> =
        when (preChatViewMode) {
            PreChatViewMode.ConversationStart, PreChatViewMode.SessionStart -> {
                // The value provider sees only the non-hidden fields, before terms and conditions
                // are appended; null or hidden (not enabled) terms are dropped.
                preChatFields.combine(termsAndConditions) { preChatFields, preChatConditions ->
                    preChatFields.filter { !it.isHidden }
                        .let { preChatVisibleFields ->
                            preChatFieldValueProvider?.invoke(preChatVisibleFields) ?: preChatVisibleFields
                        }
                        .plus(preChatConditions)
                        .filterNotNull()
                        .filter { !it.isHidden }
                }
            }

            // The receipt flow shows an empty list while the conversation has no pre-chat fields
            PreChatViewMode.SubmissionReceipt -> submittedFields.map { it.orEmpty() }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The inner return exits isValid directly. An empty field list counts as valid, so submit
     * still proceeds. With three fields where one fails isValid, invalidFields has one element and
     * the result is false.
     */
    private fun isValid(): Boolean {
        return visibleFields.value.let { fields ->
            return when {
                fields.isEmpty() -> {
                    // If there are no fields do noop
                    true
                }

                else -> {
                    val invalidFields = fields.filterNot { it.isValid() }
                    invalidFields.isEmpty()
                }
            }
        }
    }

    fun submit() {
        if (isValid()) {
            submitForm.invoke()
        } else {
            logger.log(Level.INFO, "Form has not been submitted because one or more of its fields are invalid.")
        }
    }

    /**
     * errorType is set on the field objects already held by visibleFields, so no new list is
     * emitted; the UI relies on displayValidationErrors becoming true.
     */
    fun validate() {
        _displayValidationErrors.value = true
        visibleFields.value.forEach { formField ->
            formField.errorType = formField.validate()
        }
    }

    companion object {
        private val TAG = PreChatViewModel::class.java.name
    }
}
