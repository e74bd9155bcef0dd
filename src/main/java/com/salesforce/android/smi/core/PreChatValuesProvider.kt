package com.salesforce.android.smi.core

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/**
 * Fills in pre-chat fields that the end user does not see (hidden pre-chat).
 */
interface PreChatValuesProvider {
    /** Sets the user input of [preChatFields] and returns them. */
    suspend fun setValues(preChatFields: List<PreChatField>): List<PreChatField>
}
