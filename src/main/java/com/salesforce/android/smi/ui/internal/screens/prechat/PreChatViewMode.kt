package com.salesforce.android.smi.ui.internal.screens.prechat

/**
 * Each mode carries a fixed integer, 0 to 2, matching declaration order.
 */
internal enum class PreChatViewMode (val value: Int) {

    /**
     * The PreChat Form is being displayed during a new conversation creation.
     */
    ConversationStart(0),

    /**
     * The PreChat Form is being displayed during a start new session submission.
     */
    SessionStart(1),

    /**
     * The PrechatForm receipt is being displayed.
     */
    SubmissionReceipt(2)
}
