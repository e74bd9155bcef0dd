/*
 * Exposes pre-chat state as read-only flows: the conversation and remote configuration, each
 * wrapped in a Result, plus a submission status that callers change through the update method.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import kotlinx.coroutines.flow.StateFlow

internal interface PreChatRouteShared {

    enum class PreChatSubmissionStatus {
        Unsubmitted,
        Submitted
    }

    val conversation : StateFlow<Result<Conversation>>
    val remoteConfiguration: StateFlow<Result<RemoteConfiguration>>
    val preChatSubmissionStatus: StateFlow<PreChatSubmissionStatus>

    /**
     * Sets the status that preChatSubmissionStatus emits to its collectors.
     */
    fun updatePreChatSubmissionStatus(status: PreChatSubmissionStatus)
}
