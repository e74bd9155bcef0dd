/*
 * Holds whether a wait estimate was requested and its length in seconds.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

data class EstimatedWaitTime(
    val isEWTRequested: Boolean? = null,
    val estimatedWaitTimeInSeconds: Int? = null,
)
