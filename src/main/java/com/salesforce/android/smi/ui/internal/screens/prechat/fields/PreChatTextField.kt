/*
 * Renders one pre-chat form field as a Material 3 TextField that reads from and writes back to a
 * PreChatField object, so the field model itself holds the live user input. Each edit is clipped
 * to the field's maxLength and copied into userInput. When validation display is on, each edit
 * also re-runs validation and stores the result both on the model and in local state that drives
 * the error styling and the error row. The supporting area shows a character counter once input
 * reaches 80% of maxLength, followed by the validation error component, and neither appears when
 * the field is read-only. All colors come from the pre-chat branding, and a preview renders the
 * field with sample data.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToContentDescription
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlin.ranges.coerceAtMost

/**
 * Test tag set on the character counter Text so UI tests can locate it.
 */
internal const val PRE_CHAT_CHAR_COUNT = "PRE_CHAT_CHAR_COUNT"

/**
 * Mutates the passed PreChatField in place, setting userInput and errorType, rather than reporting
 * changes through a callback. The field is enabled only when readOnly is false and the field
 * reports isEditable.
 */
@Composable
internal fun PreChatTextField(
    modifier: Modifier = Modifier,
    preChatField: PreChatField,
    readOnly: Boolean = false,
    displayValidationErrors: Boolean = false,
    keyboardActions: KeyboardActions,
    imeOptions: ImeOptions,
) {
    // Pre-chat branding that supplies every color passed to TextFieldDefaults.colors below.
    val themePhoneInputBranding = MaterialTheme.branding.preChat
    // Unkeyed remember, so the initial text and the cursor placed at its end come from userInput
    // only on first composition; later changes to preChatField are not re-read here.
    val textState = remember {
        mutableStateOf(
            TextFieldValue(
                text = preChatField.userInput,
                selection = TextRange(preChatField.userInput.length),
            ),
        )
    }
    // Keyed on displayValidationErrors, so when that flag changes the state is reset to whatever
    // errorType the model currently holds. This picks up errors set elsewhere.
    val validationError = remember(displayValidationErrors) { mutableStateOf(preChatField.errorType) }
    val labelText = preChatField.mapToLabel()
    val contentDescription = preChatField.mapToContentDescription()

    Column {
        TextField(
            value = textState.value,
            onValueChange = { input ->
                val maxLength = preChatField.maxLength
                textState.value = input.copy(text = input.text.take(maxLength.coerceAtMost(input.text.length)))
                preChatField.userInput = textState.value.text
                if (displayValidationErrors) {
                    // userInput is assigned first, so validate checks the clipped text; for
                    // example, with maxLength 10 and a 12-character paste, only the first 10
                    // characters are validated. The result is mirrored into validationError to
                    // trigger recomposition of isError and the error row.
                    preChatField.errorType = preChatField.validate()
                    validationError.value = preChatField.errorType
                }
            },
            modifier.fillMaxWidth().semantics { liveRegion = LiveRegionMode.Polite },
            label = {
                Text(
                    text = labelText,
                    modifier = Modifier.semantics { this.contentDescription = contentDescription },
                )
            },
            supportingText = {
                if (!readOnly) {
                    // Stacks the optional counter above the validation error inside the
                    // supporting-text slot.
                    Column(modifier = Modifier.fillMaxWidth().background(Color.Transparent)) {
                        // Display character count when near or at max length
                        val maxLength = preChatField.maxLength
                        // Counts the clipped text, so the value never exceeds maxLength after an
                        // edit.
                        val currentLength = textState.value.text.length
                        // Floating-point ratio against maxLength: with maxLength 100, 80
                        // characters gives 0.8 and shows the counter, while 79 gives 0.79 and
                        // hides it. With maxLength 0, an empty field gives NaN, so the counter is
                        // hidden; any text gives Infinity, so it is shown.
                        val displayCount = maxLength.takeIf { currentLength.toDouble() / it >= 0.8 }
                        displayCount?.let {
                            // Formats the current length and maxLength through the divider string
                            // resource, right-aligned. It uses onSurfaceVariant in every error
                            // state, since the when has only an else branch.
                            Text(
                                text = stringResource(R.string.smi_form_message_divider, currentLength, it),
                                modifier = Modifier.background(Color.Transparent).testTag(PRE_CHAT_CHAR_COUNT),
                                color = when (validationError.value) {
                                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                textAlign = TextAlign.End,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }

                        // Validation error
                        PreChatValidationError(
                            displayValidationErrors = displayValidationErrors,
                            errorType = validationError.value,
                            fieldLabel = preChatField.labels.display,
                        )
                    }
                }
            },
            enabled = !readOnly && preChatField.isEditable,
            isError = validationError.value != PreChatErrorType.None,
            keyboardActions = keyboardActions,
            keyboardOptions = KeyboardOptions(
                keyboardType = imeOptions.keyboardType,
                imeAction = imeOptions.imeAction,
            ),
            readOnly = readOnly,
            colors = TextFieldDefaults.colors(
                focusedTextColor = themePhoneInputBranding.prechatText,
                unfocusedTextColor = themePhoneInputBranding.prechatText,
                disabledTextColor = themePhoneInputBranding.prechatText,
                focusedLabelColor = themePhoneInputBranding.prechatTextActive,
                unfocusedLabelColor = themePhoneInputBranding.prechatText,
                disabledLabelColor = themePhoneInputBranding.prechatText,
                errorIndicatorColor = themePhoneInputBranding.prechatError,
                errorPlaceholderColor = themePhoneInputBranding.prechatError,
                focusedIndicatorColor = themePhoneInputBranding.prechatTextActive,
                disabledIndicatorColor = themePhoneInputBranding.prechatBorder,
                focusedContainerColor = themePhoneInputBranding.prechatInputBackground,
                unfocusedContainerColor = themePhoneInputBranding.prechatInputBackground,
                errorContainerColor = themePhoneInputBranding.prechatInputBackground,
            ),
        )
    }
}

/**
 * Uses the default readOnly and displayValidationErrors values, both false, so the preview shows
 * an editable field with no validation output.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
private fun PreChatTextFieldPreview() = SMITheme {
    PreChatTextField(
        modifier = Modifier,
        preChatField = PreviewTestData.preChatField,
        keyboardActions = KeyboardActions(),
        imeOptions = ImeOptions(),
    )
}
