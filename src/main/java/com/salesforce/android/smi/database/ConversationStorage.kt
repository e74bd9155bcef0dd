package com.salesforce.android.smi.database

/**
 * The stores of one deployment (organization id and developer name): its conversations and their
 * entries.
 */
class ConversationStorage(
    val conversationStore: ConversationStore,
    val conversationEntryStore: ConversationEntryStore,
)
