/*
 * Whether a ParticipantChangedEntry adds or removes its participant.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event

enum class ParticipantChangedOperation {
    Add,
    Remove,
    /**
     * Unknown covers any other operation.
     */
    Unknown,
}
