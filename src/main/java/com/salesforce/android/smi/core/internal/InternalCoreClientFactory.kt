package com.salesforce.android.smi.core.internal

import android.content.Context
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreClientFactory

/**
 * Hands out one client per deployment (url, organization id and developer name), so that every
 * caller of a deployment (the app registering its pre-chat provider, the chat screen) shares its
 * providers, storage and realtime connection. A destroyed client is made anew on the next call.
 */
internal object InternalCoreClientFactory : CoreClientFactory {
    private val clients = LinkedHashMap<List<String>, InternalCoreClient>()

    override fun create(context: Context, configuration: Configuration): CoreClient = synchronized(clients) {
        clients.getOrPut(listOf(configuration.url, configuration.orgId, configuration.developerName)) {
            InternalCoreClient(context, configuration)
        }
    }

    internal fun clients(): List<InternalCoreClient> = synchronized(clients) { clients.values.toList() }

    internal fun remove(client: InternalCoreClient) = synchronized(clients) { clients.values.remove(client) }
}
