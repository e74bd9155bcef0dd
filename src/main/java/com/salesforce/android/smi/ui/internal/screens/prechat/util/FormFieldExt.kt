/*
 * Turns pre-chat form models into the label, accessibility text, keyboard type, error message,
 * title and checkbox state that the Compose form shows. Functions marked @Composable resolve
 * string resources, so they can only be called during composition. mapToContentDescription builds
 * on mapToLabel for every case it does not handle itself.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode

/**
 * A required PreChatField gets its display label inserted into the smi_pre_chat_required format.
 * An optional field shows the bare label. TermsAndConditions gets a fixed acceptance text, and any
 * other FormField yields an empty string.
 */
@Composable
internal fun FormField.mapToLabel(): String {
    val label = when (this) {
        is PreChatField -> if (required) {
            stringResource(id = R.string.smi_pre_chat_required, labels.display)
        } else {
            labels.display
        }
        is TermsAndConditions -> stringResource(id = R.string.smi_terms_and_conditions_accept)
        else -> ""
    }
    return label
}

/**
 * Only the four listed field types pick a specific keyboard. Every other type gets
 * KeyboardType.Unspecified.
 */
internal fun PreChatField.mapToKeyboardType(): KeyboardType =
    when (type) {
        PreChatFieldType.Text -> KeyboardType.Text
        PreChatFieldType.Email -> KeyboardType.Email
        PreChatFieldType.Number -> KeyboardType.Number
        PreChatFieldType.Phone -> KeyboardType.Phone
        else -> KeyboardType.Unspecified
    }

/**
 * Error types without a message here yield null rather than an empty string.
 */
@Composable
internal fun PreChatErrorType.mapToString(): String? {
    val string = when (this) {
        PreChatErrorType.RequiredField -> stringResource(id = R.string.smi_pre_chat_error_field_required)
        PreChatErrorType.EmailFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_email_format)
        PreChatErrorType.NumberFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_number_format)
        PreChatErrorType.PhoneFormat -> stringResource(id = R.string.smi_pre_chat_error_valid_phone_format)
        PreChatErrorType.RequiresTermsAccepted -> stringResource(id = R.string.smi_terms_and_conditions_error)
        else -> null
    }
    return string
}

/**
 * Conversation start and session start share one title. The when has no else branch, so a new
 * PreChatViewMode value must be added here before this compiles.
 */
@Composable
internal fun PreChatViewMode.mapToString(): String {
    val title = when (this) {
        PreChatViewMode.ConversationStart,
        PreChatViewMode.SessionStart -> stringResource(id = R.string.smi_pre_chat_title)
        PreChatViewMode.SubmissionReceipt -> stringResource(id = R.string.smi_pre_chat_submission_review_title)
    }
    return title
}

/**
 * Returns true only when userInput is exactly "true". Values such as "True", "1" or a null input
 * all read as unchecked.
 */
internal fun FormField.mapToChecked(): Boolean {
    return userInput == "true"
}

/**
 * Only required PreChatFields get the accessibility-specific text. Every other case returns null
 * from the when and falls back to mapToLabel, so an optional field is read as its display label.
 */
@Composable
internal fun FormField.mapToContentDescription(): String {
    val contentDesc = when (this) {
        is PreChatField -> {
            if (required) {
                stringResource(
                    id = R.string.smi_pre_chat_required_accessibility,
                    labels.display
                )
            } else {
                null
            }
        }
        else -> null
    }
    return contentDesc
        ?: mapToLabel()
}
