/*
 * Removes Supervisor and Router participant entries from a participant-change payload, and yields
 * null once none are left.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType

internal fun EntryPayload.ParticipantChangedPayload.filterInvalid(): EntryPayload.ParticipantChangedPayload? {
    // Overwrites entries on the receiver itself, so the caller's payload changes even when null is
    // returned.
    entries = entries.filter { !INVALID_ROLES.contains(it.participant.roleType) }
    return if (entries.isNotEmpty()) this else null
}

private val INVALID_ROLES = listOf(ParticipantRoleType.Supervisor, ParticipantRoleType.Router)
