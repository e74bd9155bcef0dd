/*
 * Renders one form text field whose editing state lives in Compose, while every edit is also
 * written back into the shared Input.TextInput object, so the form can read the current text from
 * the input itself when onInputChanged fires. Each edit is cut to the input's maximum character
 * count before it becomes state. The footer row shows the validation message and, once the text
 * nears the limit, a character counter. The keyboard type comes from mapping the input's keyboard
 * setting, and a preview renders the field with sample data inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

@Composable
internal fun FormTextInput(
    modifier: Modifier = Modifier,
    textInput: Input.TextInput,
    validationError: Input.ValidationError?,
    onInputChanged: () -> Unit,
) {
    // State is keyed by the input id, so a different input starts fresh while recompositions of
    // the same input keep the text. The cursor starts after any existing text: a value of "abc"
    // puts the selection at 3, and a null value gives an empty field with the cursor at 0.
    var textFieldValue by remember(textInput.id) {
        mutableStateOf(
            TextFieldValue(
                text = textInput.value ?: "",
                selection = TextRange(textInput.value?.length ?: 0),
            ),
        )
    }
    // This sets the value as the user inputs data
    textInput.value = textFieldValue.text

    // Any type other than Multiline, including a null type, makes the field single line.
    val singleLine = textInput.textInputType != Input.TextInput.TextInputType.Multiline
    // A null required flag is treated the same as false, so no required marker is added.
    val label = if (textInput.required == true) {
        stringResource(R.string.smi_form_message_required, textInput.label.title)
    } else {
        textInput.label.title
    }

    // This spoken label replaces the field's content description, and it has its own required
    // variant.
    val accessibilityLabel =
        if (textInput.required == true) {
            stringResource(
                R.string.smi_form_message_text_input_required_accessibility,
                textInput.label.title,
            )
        } else {
            stringResource(
                R.string.smi_form_message_text_input_accessibility,
                textInput.label.title,
            )
        }

    val combinedModifier = modifier
        .fillMaxWidth()
        .semantics { contentDescription = accessibilityLabel }

    OutlinedTextField(
        value = textFieldValue,
        onValueChange = {
            val newValue = textInput.maximumCharacterCount?.let { maxChars ->
                val maxCharCount = maxChars.toInt()
                // The text keeps its first maxChars characters. With a cap of 10, a 15-character
                // paste keeps the first 10 characters, and text already within the cap passes
                // through unchanged. The incoming selection is carried over as it is by copy.
                val trimmedText = it.text.substring(
                    0,
                    maxCharCount.coerceAtMost(it.text.length),
                )
                // onInputChanged runs after the state update on every change, even when trimming
                // leaves the text unchanged.
                it.copy(text = trimmedText)
            } ?: it

            textFieldValue = newValue
            onInputChanged()
        },
        modifier = combinedModifier,
        label = { Text(text = label) },
        singleLine = singleLine,
        placeholder = {
            textInput.placeholder?.let { Text(text = it) }
        },
        prefix = {
            textInput.prefixText?.let { Text(text = it) }
        },
        supportingText = {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
                // The error message takes all width the counter leaves free, and it is an empty
                // string when mapToString returns null, so the row keeps its layout.
                Text(
                    text = validationError.mapToString(LocalContext.current) ?: "",
                    modifier = Modifier.weight(1f),
                )
                textInput.maximumCharacterCount?.toInt()?.let { maxCharCount ->
                    val textLength = textFieldValue.text.length
                    // The counter appears once the text reaches 80% of the cap. With a cap of 50,
                    // it shows from 40 characters on.
                    if ((textLength.toDouble() / maxCharCount) >= 0.8) {
                        // The counter turns to the error color whenever a validation error is
                        // present, even if the error is not about length.
                        Text(
                            text = stringResource(
                                id = R.string.smi_form_message_divider,
                                textLength,
                                maxCharCount,
                            ),
                            style = MaterialTheme.typography.labelSmall,
                            color = if (validationError == null) MaterialTheme.branding.form.formInputFooterLabel else MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.End,
                        )
                    }
                }
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = mapToKeyboardType(textInput.keyboardType),
        ),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.branding.form.formInputText,
            unfocusedTextColor = MaterialTheme.branding.form.formInputText,
            focusedBorderColor = MaterialTheme.branding.form.formInputBorderActive,
            unfocusedBorderColor = MaterialTheme.branding.form.formInputBorder,
            errorBorderColor = MaterialTheme.branding.form.formInputBorderError,
            focusedLabelColor = MaterialTheme.branding.form.formTitleText,
            unfocusedLabelColor = MaterialTheme.branding.form.formTitleText,
        ),
        isError = validationError != null,
    )
}

/**
 * Null, Default, NamePhonePad, Twitter and WebSearch all fall back to a plain text keyboard.
 * NumbersAndPunctuation and DecimalPad both map to the decimal keyboard.
 */
private fun mapToKeyboardType(keyboardType: Input.TextInput.TextKeyboardType?): KeyboardType = when (keyboardType) {
    null -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.Default -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.AsciiCapable -> KeyboardType.Ascii
    Input.TextInput.TextKeyboardType.NumbersAndPunctuation -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.URL -> KeyboardType.Uri
    Input.TextInput.TextKeyboardType.NumberPad -> KeyboardType.Number
    Input.TextInput.TextKeyboardType.PhonePad -> KeyboardType.Phone
    Input.TextInput.TextKeyboardType.NamePhonePad -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.EmailAddress -> KeyboardType.Email
    Input.TextInput.TextKeyboardType.DecimalPad -> KeyboardType.Decimal
    Input.TextInput.TextKeyboardType.Twitter -> KeyboardType.Text
    Input.TextInput.TextKeyboardType.WebSearch -> KeyboardType.Text
}

/**
 * The preview shows the field with no validation error and a no-op change callback.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
private fun FormTextInputPreview() {
    val input = PreviewTestData.input
    SMITheme {
        FormTextInput(textInput = input, validationError = null, onInputChanged = {})
    }
}
