package com.salesforce.android.smi.ui.internal.common.domain

import android.text.format.DateUtils as AndroidDateUtils
import com.salesforce.android.smi.ui.internal.common.domain.extensions.InternalDate
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Times of the chat feed: formatting for the footers and date breaks, and the day and distance
 * checks the feed places them by.
 */
internal object DateUtils {
    private const val FIVE_SECONDS_MS = 5_000L

    /** True when [timestamp] lies within five seconds of now. */
    fun isWithinFiveSeconds(timestamp: Long): Boolean = abs(InternalDate.currentTime() - timestamp) <= FIVE_SECONDS_MS

    /** Whole minutes, rounded up: 61 seconds are 2 minutes. */
    fun secondsToMinutes(seconds: Int): Int = (seconds + 59) / 60

    /** The time of day, e.g. "10:32 AM". */
    fun timestampToTimeFormat(timestamp: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(timestamp))

    /** The day relative to today ("Today", "Yesterday", or the date) and the time of day. */
    fun timestampToRelativeDateFormat(timestamp: Long): String {
        val day = AndroidDateUtils.getRelativeTimeSpanString(
            timestamp, InternalDate.currentTime(), AndroidDateUtils.DAY_IN_MILLIS, AndroidDateUtils.FORMAT_SHOW_DATE,
        )
        return "$day ${timestampToTimeFormat(timestamp)}"
    }

    /** Seconds between the two times, whichever comes first. */
    fun differenceInSeconds(first: Long, second: Long): Long = abs(second - first) / 1000

    fun isDifferentCalendarDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)
    }

    fun isToday(timestamp: Long): Boolean = !isDifferentCalendarDay(timestamp, InternalDate.currentTime())
}
