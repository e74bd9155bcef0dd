package com.salesforce.android.smi.ui.internal.common.domain

import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.events.CoreEvent
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.ui.ChatFeedEntry.ProgressIndicatorModel
import com.salesforce.android.smi.ui.internal.common.domain.extensions.toInactive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * This manager facilitates the emission of typing indicators when a given participant has not
 * emitted another typing indicator within a given time threshold.
 */
internal class ProgressIndicatorManager(
    private val scope: CoroutineScope,
    conversationClient: ConversationClient,
) {
    /**
     * Keyed by sender subject, holding at most one pending timeout per sender.
     */
    private val timeoutJobs = HashMap<String, Job>()

    // Tracks the latest typing indicators from the various inbound events
    private val sourceEntries = LinkedHashMap<String, ConversationEntry>()

    // Intermediary emissions of inactive simulated typing indicators resulting from elapsed time
    // without subsequent typing indicators being emitted.
    private val timeoutFlow = MutableSharedFlow<ProgressIndicatorModel>()

    val progressIndicator: Flow<ProgressIndicatorModel> = merge(
        conversationClient.events.filterIsInstance<CoreEvent.ConversationEvent.ProgressIndicator>()
            .map {
                // A stop indicator carries an empty list, so it adds no entry of its own.
                val data = if (it.conversationEntry.entryType != ConversationEntryType.TypingStoppedIndicator) {
                    listOf(it.conversationEntry)
                } else {
                    emptyList()
                }
                ProgressIndicatorModel(it.conversationEntry, data)
            }
            .filter { item ->
                // We only want to count typing indicators if they are received within the last five seconds.
                DateUtils.isWithinFiveSeconds(item.timestamp)
            },
        timeoutFlow
    ).map { indicator ->
        // For each new indicator, check to see if we need to start a timeout.
        val id = indicator.sender.subject
        // For active indicators
        if (indicator.isActive) {
            startTimeout(indicator)
            // Re-putting an existing sender keeps its original position in the LinkedHashMap, so
            // the compiled list stays in first-seen order.
            sourceEntries[id] = indicator
        // For inactive indicators
        } else {
            cancelTimeout(id)
            sourceEntries.remove(id)
        }
        // Lastly, compile a data set for the most recent indicators.
        val data = sourceEntries.toList().map { it.second }
        ProgressIndicatorModel(indicator, data)
    }

    private fun cancelTimeout(id: String) {
        timeoutJobs[id]?.cancel()
        timeoutJobs.remove(id)
    }

    private fun startTimeout(progressIndicatorModel: ProgressIndicatorModel) {
        val id = progressIndicatorModel.sender.subject
        cancelTimeout(id)
        // Only the latest indicator per sender counts: any earlier pending job was cancelled just
        // above, so each new indicator restarts the countdown.
        timeoutJobs[id] = scope.launch {
            val timeout = if (progressIndicatorModel.isTypingIndicatorEntry) {
                FIVE_SECOND_TIMEOUT
            } else {
                TWO_MINUTE_TIMEOUT
            }
            delay(timeout)
            // The inactive copy goes back through the merged flow, whose inactive branch cancels
            // the job and drops the sender from sourceEntries. With no collector, this emission is
            // lost.
            timeoutFlow.emit(progressIndicatorModel.toInactive)
        }
    }

    companion object {
        // An indicator without a follow-up is made inactive after these timeouts:
        // five seconds for typing indicators, two minutes for other progress indicators.
        const val FIVE_SECOND_TIMEOUT = 5_000L
        /**
         * 120,000 ms is 2 × 60 × 1,000.
         */
        const val TWO_MINUTE_TIMEOUT = 120_000L
    }
}
