package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.progressIndicators

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ProgressIndicatorFormat

/**
 * Shown while the other side works on an answer; [progressMessage] says what it is doing.
 */
data class ProgressIndicator(val progressMessage: ProgressIndicatorFormat.Text? = null)
