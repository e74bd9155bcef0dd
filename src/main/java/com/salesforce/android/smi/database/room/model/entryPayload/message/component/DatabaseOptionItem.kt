package com.salesforce.android.smi.database.room.model.entryPayload.message.component

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * An option (button, quick reply, menu item, form select option) of the row named by parentId:
 * an entry, a carousel item or a form section. sortId keeps the options' order. type is stored
 * through FormatTypeConverter.
 */
@Entity(primaryKeys = ["optionId", "parentId"])
internal data class DatabaseOptionItem(
    val optionId: String,
    val title: String?,
    val type: MessageFormat.FormatType,
    val sortId: Int,
    @ColumnInfo(defaultValue = "NULL")
    val optionValue: String? = null,
    val parentId: String,
)
