package com.salesforce.android.smi.ui.internal.screens.form.util

import android.content.Context
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R

/**
 * The text shown for a form input's validation error; null when there is none. Input past the
 * maximum length is cut off while typing, so that error has no text of its own.
 */
internal fun Input.ValidationError?.mapToString(context: Context): String? = when (this) {
    Input.ValidationError.RequiredField -> context.getString(R.string.smi_pre_chat_error_field_required)
    Input.ValidationError.MaximumCharacterCount, null -> null
}
