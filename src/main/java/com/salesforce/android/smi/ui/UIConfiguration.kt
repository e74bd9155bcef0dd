package com.salesforce.android.smi.ui

import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import java.util.UUID

/**
 * The deployment ([coreConfig]) and the conversation ([conversationId]) the chat screen shows, with
 * the switches of its features.
 */
data class UIConfiguration(
    val coreConfig: CoreConfiguration,
    val conversationId: UUID,
    val attachmentConfiguration: AttachmentConfiguration = AttachmentConfiguration(),
    val agentConfiguration: AgentConfiguration = AgentConfiguration(),
    val transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
    val conversationOptionsConfiguration: ConversationOptionsConfiguration = ConversationOptionsConfiguration(),
    /** Whether submitting the pre-chat form creates the conversation. */
    val createConversationOnSubmit: Boolean = true,
) : Configuration by coreConfig {

    /** [endUserToAgent]: the end user may attach files. */
    data class AttachmentConfiguration(val endUserToAgent: Boolean = true)

    /** [useProgressIndicators]: show what an agent or bot is working on. */
    data class AgentConfiguration(val useProgressIndicators: Boolean = true)

    data class TranscriptConfiguration(val allowTranscriptDownload: Boolean = true)

    data class ConversationOptionsConfiguration(val allowEndChat: Boolean = true)
}
