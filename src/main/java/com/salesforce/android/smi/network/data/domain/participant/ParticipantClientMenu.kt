package com.salesforce.android.smi.network.data.domain.participant

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * The options a participant offers the end user outside of any message.
 */
data class ParticipantClientMenu(
    val optionItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem> = emptyList(),
)
