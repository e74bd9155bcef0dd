/*
 * Implements Storage on two Room databases. Construction first sets the attachments directory,
 * then opens the authorization and device-registration stores. Conversation storage is built on
 * request for each organization and deployment, and its entry store is made from the conversation
 * store it is paired with. clear wipes the core database and the cached device registration, and
 * wipes the authorization database only when asked.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.database.ConversationStorage
import com.salesforce.android.smi.database.DeviceRegistrationStore
import com.salesforce.android.smi.database.Storage
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.DatabaseSingleton
import com.salesforce.android.smi.network.data.model.Device
import java.io.File

/**
 * The SDK's storage on the two Room databases: authorization tokens, the device registration and,
 * per deployment, conversations with their entries.
 */
internal class InternalStorage(private val context: Context) : Storage {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the attachments
     * directory is set before either store below is created.
     */
    init {
        // FileUtil.attachmentsDirectory is shared state, so every InternalStorage built resets it
        // under the directory FileUtil creates for the given context.
        FileUtil.attachmentsDirectory = File(FileUtil.createDirectory(context), ATTACHMENTS_DIRECTORY)
    }

    override val authorizationStore: AuthorizationStore = InternalAuthorizationStore.create(context)

    /**
     * Device.getInstance gets the application context rather than the one passed in.
     */
    override val deviceRegistrationStore: DeviceRegistrationStore =
        InternalDeviceRegistrationStore.create(context, Device.getInstance(context.applicationContext))

    /**
     * The block is stored on DatabaseSingleton, so a later call replaces any block set earlier.
     */
    override fun onError(block: (coreData: String?, error: Exception) -> Unit) {
        DatabaseSingleton.onError = block
    }

    /**
     * Each call builds new store objects, and the caller holds them through the returned
     * ConversationStorage.
     */
    override fun conversationStorage(organizationId: String, developerName: String): ConversationStorage {
        val conversationStore = InternalConversationStore.create(context, organizationId, developerName)
        // The entry store receives the same conversation store instance that goes into
        // ConversationStorage.
        return ConversationStorage(conversationStore, InternalConversationEntryStore.create(context, conversationStore))
    }

    /**
     * Conversation data and the device registration cache are always cleared. Tokens in the
     * authorization database survive unless clearAuthorization is true.
     */
    override suspend fun clear(clearAuthorization: Boolean) {
        CoreDatabase.getInstance(context).clear()
        DeviceRegistrationStore.invalidateCache()
        if (clearAuthorization) AuthorizationDatabase.getInstance(context).clear()
    }

    private companion object {
        const val ATTACHMENTS_DIRECTORY = "attachments"
    }
}
