/*
 * Kinds of routing that a RoutingResultPayload reports in routingType.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

enum class RoutingType {
    Initial,
    Transfer,
    Conference,
    Unknown,
}
