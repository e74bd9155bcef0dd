package com.salesforce.android.smi.database.room.model.prechat

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * Embedded in DatabaseConversation; errorType is stored through PreChatErrorTypeConverter.
 */
internal data class DatabaseTermsAndConditions(
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType,
)
