package com.salesforce.android.smi.ui.internal.screens.chatfeed

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.DateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasCompletedFields
import com.salesforce.android.smi.ui.internal.common.domain.extensions.hasVisiblePreChat
import com.salesforce.android.smi.ui.internal.common.domain.extensions.isTermsAndConditionsEnabled
import java.util.Date

/**
 * Class that manages timestamps and inserts separators between chat feed entries.
 */
internal class ChatFeedSeparators(
    private val dateBreakThreshold: Int = DATE_BREAK_THRESHOLD_SECONDS,
    private val dateBreakLatestThreshold: Int = DATE_BREAK_LATEST_THRESHOLD_SECONDS,
    private val footerBreakThreshold: Int = FOOTER_BREAK_THRESHOLD_SECONDS,
    private val openedTimestamp: Long = Date().time,
) {

    /**
     * Marks [before] as the last entry of its group when the sender or direction changes,
     * an error occurs, or the gap to [after] exceeds the footer threshold.
     */
    fun groupConversationEntries(
        before: InternalChatFeedEntry.ComposedEntryModel?,
        after: InternalChatFeedEntry.ComposedEntryModel?,
    ) = when {
        // Branches are checked in order and the first match wins; with a null before nothing
        // matches and the else branch writes nothing.
        before?.isOutboundEntry == false &&
        after?.isOutboundEntry == false &&
        before.sender.subject != after.sender.subject -> { before.lastInGroup = true }

        // An outbound entry in error always ends its group, whatever follows it.
        before?.isOutboundEntry == true &&
        before.status == ConversationEntryStatus.Error -> { before.lastInGroup = true }

        before?.isOutboundEntry == true &&
        after?.isOutboundEntry == true &&
        after.status == ConversationEntryStatus.Error -> { before.lastInGroup = true }

        // A null after also ends the group, so an outbound entry at the end of the feed is marked
        // last.
        before?.isOutboundEntry == true &&
        after?.isOutboundEntry != true -> { before.lastInGroup = true }

        before?.isOutboundEntry == false &&
        after?.isOutboundEntry != false -> { before.lastInGroup = true }

        // On the same side, a gap over footerBreakThreshold (120 seconds by default) ends the
        // group.
        before?.isOutboundEntry == true &&
        after?.isOutboundEntry == true &&
        DateUtils.differenceInSeconds(
            before.timestamp,
            after.timestamp,
        ) > footerBreakThreshold -> { before.lastInGroup = true }

        before?.isOutboundEntry == false &&
        after?.isOutboundEntry == false &&
        DateUtils.differenceInSeconds(
            before.timestamp,
            after.timestamp,
        ) > footerBreakThreshold -> { before.lastInGroup = true }

        else -> { before?.lastInGroup = false }
    }

    fun insertDateBreakHeader(
        before: ChatFeedEntry?,
        after: ChatFeedEntry?,
    ): ChatFeedEntry? = when {
        // No header before the first entry or after the last.
        after == null || before == null -> { null }
        DateUtils.isDifferentCalendarDay(before.timestamp, after.timestamp) -> { ChatFeedEntry.DateBreakModel(after.timestamp) }
        // A same-day break only comes when before is today and both differences reach their
        // thresholds (3600 seconds by default).
        DateUtils.isToday(before.timestamp) &&
                DateUtils.differenceInSeconds(after.timestamp, openedTimestamp) >= dateBreakLatestThreshold &&
                DateUtils.differenceInSeconds(before.timestamp, after.timestamp) >= dateBreakThreshold -> { ChatFeedEntry.DateBreakModel(after.timestamp) }
        else -> { null }
    }

    /**
     * Returns a pre-chat receipt when the submission time falls after [before] and not after [after].
     */
    fun insertPreChatSubmissionCard(
        before: ChatFeedEntry?,
        after: ChatFeedEntry?,
        conversation: Conversation,
    ): ChatFeedEntry.PreChatReceiptModel? {
        // && binds tighter than ||, so terms and conditions alone is enough.
        val submissionTimestamp = if (conversation.hasVisiblePreChat && conversation.hasCompletedFields ||
            conversation.isTermsAndConditionsEnabled) {
            // A missing time becomes 0, which passes afterPrevious only when before is null or has
            // a negative timestamp.
            conversation.preChatSubmissionTimestamp ?: 0L
        } else {
            null
        }

        if (submissionTimestamp == null) {
            return null
        } else {
            // The window is (before, after]: with before 900 and after 1000, a time of 1000
            // qualifies but 900 does not. A null side leaves that end open.
            val afterPrevious = before?.timestamp?.let { previousTime -> submissionTimestamp > previousTime } ?: true
            val beforeNew = after?.timestamp?.let { newTime -> submissionTimestamp <= newTime } ?: true

            return if (afterPrevious && beforeNew) {
                ChatFeedEntry.PreChatReceiptModel(submissionTimestamp)
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Minimum gap between two entries on the same day before a date break is placed between them.
         */
        private const val DATE_BREAK_THRESHOLD_SECONDS: Int = 60 * 60 // 1 hour

        /**
         * Minimum difference between an entry and the time the feed was opened for a date break
         * on the same day.
         */
        private const val DATE_BREAK_LATEST_THRESHOLD_SECONDS: Int = 60 * 60 // 1 hour

        /**
         * ChatFeed breaks a message into a footer, signifying the message is the end of a
         * conversational thread. Items place a break when the next message from the same side
         * comes after more than this threshold.
         */
        private const val FOOTER_BREAK_THRESHOLD_SECONDS: Int = 60 * 2 // 2 minutes
    }
}
