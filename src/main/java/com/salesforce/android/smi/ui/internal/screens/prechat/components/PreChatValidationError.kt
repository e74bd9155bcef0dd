/*
 * Renders a pre-chat field's validation message as small error-coloured text and gives screen
 * readers a sentence that names the field as well as the error. When errors are hidden, when no
 * error type is set, or when the mapping yields no text, the composable returns before it emits
 * anything.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.branding

/** The message of a field's validation error, once errors are displayed; nothing otherwise. */
@Composable
internal fun PreChatValidationError(
    displayValidationErrors: Boolean,
    errorType: PreChatErrorType?,
    fieldLabel: String,
) {
    // A null at any step of this chain ends the composable early, so no Text is drawn and no
    // accessibility string is looked up.
    val message = errorType?.takeIf { displayValidationErrors }?.mapToString() ?: return
    // The accessibility string gets the field label first and the message second. The visible text
    // stays only the message.
    val description = stringResource(R.string.smi_form_error_accessibility, fieldLabel, message)
    Text(
        text = message,
        modifier = Modifier.semantics { contentDescription = description },
        color = MaterialTheme.branding.preChat.prechatError,
        style = MaterialTheme.typography.bodySmall,
    )
}
