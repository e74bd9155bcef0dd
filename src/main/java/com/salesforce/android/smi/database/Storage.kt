/*
 * Entry point to local storage. It hands out the authorization and device registration stores and
 * a conversation storage for each organization id and developer name. It can be cleared with or
 * without authorization data.
 */
package com.salesforce.android.smi.database

import Ae.e_2
import android.content.Context
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.storage.InternalStorage
import java.util.UUID

interface Storage {

    fun onError(block: (coreData: String?, error: Exception) -> Unit)

    fun conversationStorage(organizationId: String, developerName: String): ConversationStorage

    val authorizationStore: AuthorizationStore

    val deviceRegistrationStore: DeviceRegistrationStore

    suspend fun clear(clearAuthorization: Boolean)

    companion object {
        // Each call constructs a new InternalStorage from the given Context.
        fun create(context: Context): Storage = InternalStorage(context)

        // Deletes the conversation with the given id from the local database
        @e_2
        suspend fun deleteConversation(context: Context, conversationId: UUID) = CoreDatabase.getInstance(context).conversationDao().delete(conversationId)
    }
}
