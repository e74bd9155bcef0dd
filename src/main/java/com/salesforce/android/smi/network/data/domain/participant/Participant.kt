package com.salesforce.android.smi.network.data.domain.participant

/**
 * A member of a conversation: the end user, an agent, a bot or the system.
 */
interface Participant {
    /** The participant's unique id. */
    val subject: String

    /** True for the participant using this device. */
    val isLocal: Boolean
    val app: String?
    val roleType: ParticipantRoleType
    val context: String?
    val displayName: String

    /** The menu of options this participant offers, if any. */
    val clientMenu: ParticipantClientMenu?
}
