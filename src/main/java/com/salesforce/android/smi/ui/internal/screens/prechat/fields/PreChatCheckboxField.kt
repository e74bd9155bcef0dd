/*
 * Draws a pre-chat checkbox field with its label and its validation message, and keeps the box's
 * state in step with the field's string input. A tick writes "true" or "false" into the field's
 * userInput. Only while errors are displayed, it also re-runs the field's validation, stores the
 * result on the field and copies it into local state so that PreChatValidationError redraws. The
 * box is disabled once the form was answered or when the field is not editable. Callers such as
 * the terms field pass their own label content.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToChecked
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToContentDescription
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A checkbox whose state is the field's user input ("true"/"false"); read-only in the receipt.
 * [label] draws the text beside the box (the field's label by default).
 */
@Composable
internal fun PreChatCheckboxField(
    field: FormField,
    alreadyAnswered: Boolean,
    displayValidationErrors: Boolean,
    label: @Composable () -> Unit = { Text(field.mapToLabel(), color = MaterialTheme.branding.preChat.prechatText) },
) {
    // This is remembered per field object. A different FormField instance resets the box to the
    // state read from its stored input.
    var checked by remember(field) { mutableStateOf(field.mapToChecked()) }
    // Keyed like the text fields: turning error display on re-reads the field's stored error.
    var validationError by remember(field, displayValidationErrors) { mutableStateOf(field.errorType) }
    val description = field.mapToContentDescription()
    val preChat = MaterialTheme.branding.preChat
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(
                checked = checked,
                onCheckedChange = {
                    checked = it
                    field.userInput = it.toString()
                    if (displayValidationErrors) {
                        // The error is written to the field before the local copy, so the stored
                        // error and the shown one stay equal. The keyed remember above reads the
                        // stored error back on its next key change.
                        field.errorType = field.validate()
                        validationError = field.errorType
                    }
                },
                modifier = Modifier.semantics { contentDescription = description },
                enabled = !alreadyAnswered && field.isEditable,
                colors = CheckboxDefaults.colors(
                    checkedColor = preChat.prechatButton,
                    checkmarkColor = preChat.prechatButtonText,
                    uncheckedColor = preChat.prechatBorder,
                    disabledCheckedColor = preChat.prechatDisabled,
                ),
            )
            label()
        }
        // The field's own label names the error for screen readers, even when a custom label is
        // drawn beside the box.
        PreChatValidationError(displayValidationErrors, validationError, field.mapToLabel())
    }
}
