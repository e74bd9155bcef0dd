/*
 * Implements Participant as plain data. Only subject is required; the other fields default to not
 * local, the Unknown role, an empty display name and no menu.
 */
package com.salesforce.android.smi.network.data.domain.participant

data class CoreParticipant(
    override val subject: String,
    override val isLocal: Boolean = false,
    override val app: String? = null,
    override val roleType: ParticipantRoleType = ParticipantRoleType.Unknown,
    override val context: String? = null,
    override val displayName: String = "",
    override val clientMenu: ParticipantClientMenu? = null,
) : Participant
