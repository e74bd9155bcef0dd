package com.salesforce.android.smi.ui.internal.screens.prechat

import jg.O_2

interface PreChatRouteShared {

    /**
     * Two states only: the pre-chat form is either unsubmitted or submitted.
     */
    enum class PreChatSubmissionStatus {
        Unsubmitted,
        Submitted
    }

    val conversation : O_2
    val remoteConfiguration: O_2
    val preChatSubmissionStatus: O_2

    fun updatePreChatSubmissionStatus(status: PreChatSubmissionStatus)
}
