package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result

/**
 * A record a submitted form created or updated.
 */
data class RecordResult(
    val recordReferenceId: String,
    val isCreated: Boolean,
    val resultMessage: String? = null,
)
