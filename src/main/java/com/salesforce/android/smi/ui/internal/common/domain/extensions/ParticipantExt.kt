package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.participant.Participant

/**
 * Utility function for getting a [String] value joined by a separator.
 *
 * @return A comma separated [String] containing each name.
 */
fun List<Participant>.defaultJoinToString(): String = joinToString(separator = ",") {
    // The separator has no space, so two participants give "first,second".
    it.displayName
}
