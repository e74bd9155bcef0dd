package com.salesforce.android.smi.network.data.domain.conversationEntry

/**
 * The delivery state of an entry. Stored by position: a status only advances to a later one,
 * except that an entry in [Error] may take any status again (when it is retried).
 */
enum class ConversationEntryStatus {
    Sending,
    Error,
    Sent,
    Delivered,
    Read,
}
