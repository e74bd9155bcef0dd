/*
 * Lists the types a survey parameter value may have.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

enum class ValueType {
    TextValue,
}
