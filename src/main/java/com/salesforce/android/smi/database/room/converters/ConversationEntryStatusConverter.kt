package com.salesforce.android.smi.database.room.converters

import androidx.room.TypeConverter
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus

/**
 * A status is stored as its position in ConversationEntryStatus, so the update query can compare
 * statuses by order.
 */
internal object ConversationEntryStatusConverter {
    @JvmStatic
    @TypeConverter
    fun statusToInt(status: ConversationEntryStatus): Long = status.ordinal.toLong()

    @JvmStatic
    @TypeConverter
    fun intToStatus(value: Int): ConversationEntryStatus = ConversationEntryStatus.entries[value]
}
