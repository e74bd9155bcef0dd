/*
 * Lists participant roles; Unknown is the default role in CoreParticipant.
 */
package com.salesforce.android.smi.network.data.domain.participant

enum class ParticipantRoleType {
    Agent,
    Chatbot,
    EndUser,
    System,
    Supervisor,
    Router,
    Unknown,
}
