/*
 * Stores each pre-chat field of a conversation as one Room row, keyed by field name and
 * conversation, with the display labels embedded as columns and the user's input and validation
 * error kept beside them.
 */
package com.salesforce.android.smi.database.room.model.prechat

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/**
 * A pre-chat field of a conversation with the user's input. Of the labels only display is kept.
 */
@Entity(
    primaryKeys = ["name", "conversationId"],
    indices = [
        Index("conversationId"),
        Index(value = ["name", "conversationId", "choiceListId"], unique = true),
    ],
)
/**
 * A field name can occur only once per conversation. isHidden defaults to false both in Kotlin and
 * as the column default, so a row inserted without that column reads as false. choiceListId is
 * null unless it is given.
 */
internal data class DatabasePreChatField(
    val name: String,
    val order: Int,
    @Embedded
    val labels: PreChatLabels,
    val type: PreChatFieldType,
    val required: Boolean,
    val maxLength: Int,
    val userInput: String,
    val errorType: PreChatErrorType,
    @ColumnInfo(defaultValue = "false")
    val isHidden: Boolean = false,
    val conversationId: UUID,
    val choiceListId: String? = null,
)
