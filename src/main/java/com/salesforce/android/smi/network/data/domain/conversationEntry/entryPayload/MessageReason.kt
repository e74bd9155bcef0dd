package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Why a message was sent without a person writing it.
 */
enum class MessageReason {
    AutomatedResponse,
    Consent,
}
