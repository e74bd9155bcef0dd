package com.salesforce.android.smi.ui

import android.content.Context
import android.content.Intent
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.internal.InternalUIClient

/**
 * Opens the chat screen of one conversation ([configuration]) and hands out its core and
 * conversation clients.
 */
interface UIClient {
    val configuration: UIConfiguration

    /** Fills in the visible pre-chat fields before the form is shown. */
    var preChatFieldValueProvider: ((preChatFields: List<PreChatField>) -> List<PreChatField>)?

    /** Composables the chat screen draws with. */
    var viewComponents: ViewComponents

    /** The intent that starts [MessagingInappActivity] for this client. */
    fun createOpenConversationIntent(context: Context): Intent

    fun openConversationActivity(context: Context)

    fun coreClient(context: Context): CoreClient

    fun conversationClient(context: Context): ConversationClient

    companion object {
        /** A factory to create a [UIClient] instance. */
        val factory: UIClientFactory = UIClientFactory(InternalUIClient::create)
    }
}

/** Creates [UIClient]s. */
fun interface UIClientFactory {
    fun create(configuration: UIConfiguration): UIClient
}
