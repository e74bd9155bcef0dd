package com.salesforce.android.smi.database.room.model

/**
 * Embedded in DatabaseConversationEntry as the errorMessage and errorCode columns.
 */
internal data class DatabaseNetworkError(
    val errorMessage: String?,
    val errorCode: Int?,
)
