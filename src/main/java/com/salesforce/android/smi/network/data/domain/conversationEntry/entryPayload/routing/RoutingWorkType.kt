/*
 * Lists the states that routed work can reach, with Unknown among them.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingWorkType {
    Accepted,
    Assigned,
    Cancelled,
    Closed,
    Declined,
    TransferError,
    Transferred,
    Unknown,
}
