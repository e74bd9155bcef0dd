/*
 * Request bodies for the messaging endpoints, serialised with NetworkClient's Moshi instance;
 * defaults fill in fields such as platform.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message

/**
 * Sent to both token endpoints; deviceId and capabilitiesVersion identify this install and what
 * its SDK can handle.
 */
internal data class AccessTokenRequest(
    val orgId: String,
    val esDeveloperName: String,
    val deviceId: String,
    val capabilitiesVersion: String,
    val platform: String = "Android",
    /** The end user's verification token; only for a verified (authenticated) access token. */
    val customerIdentityToken: String? = null,
)

/**
 * Sent with registerDevice together with the SDK's capabilities version.
 */
internal data class DeviceRegistrationRequest(
    val deviceToken: String,
    val esDeveloperName: String,
    val capabilitiesVersion: String,
    val platform: String = "Android",
)

/** [routingAttributes]: the pre-chat values, by field name. */
internal data class CreateConversationRequest(
    val conversationId: String,
    val esDeveloperName: String,
    val routingAttributes: Map<String, String>,
    val language: String,
)

internal data class MessageRequest(
    val message: Message,
    val esDeveloperName: String,
)

/**
 * Body of sendEntry: the entry's id, type and time.
 */
internal data class EntryRequest(
    val id: String,
    val entryType: ConversationEntryType,
    val timestamp: Long,
)

/**
 * Holds a list, so one request acknowledges many entries.
 */
internal data class AcknowledgementsRequest(val acks: List<Acknowledgement>) {
    data class Acknowledgement(val type: ConversationEntryType, val conversationEntryId: String)
}
