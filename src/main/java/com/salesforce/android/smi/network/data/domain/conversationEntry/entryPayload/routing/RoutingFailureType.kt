/*
 * Lists the kinds of routing failure, including None and Unknown.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing

enum class RoutingFailureType {
    None,
    SubmissionError,
    RoutingError,
    Cancelled,
    Unknown,
}
