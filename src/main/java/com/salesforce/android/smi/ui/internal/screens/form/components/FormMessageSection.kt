/*
 * Renders one single-input form section in a full-width scrolling column and picks the widget by
 * the input's type. The option picker keeps its choice in remembered state and writes it back to
 * the input on every composition, so the input object always holds the current pick.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormOptionPicker
import com.salesforce.android.smi.ui.internal.screens.form.components.inputs.FormTextInput
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The input of one form section: a text field or an option picker (its choice starts at the
 * input's selected option); other input kinds show their label only.
 */
@Composable
internal fun FormMessageSection(section: InputSection.SingleInputSection, validationError: Input.ValidationError?) =
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // The text input gets a no-op change callback, so this composable keeps none of the typed
        // text itself.
        when (val input = section.input) {
            is Input.TextInput -> FormTextInput(textInput = input, validationError = validationError, onInputChanged = {})
            is Input.OptionPickerInput -> {
                // Only title options are offered, and any other option item type is dropped.
                // selectedOptionIndex therefore indexes this filtered list.
                val options = input.optionItems.filterIsInstance<TypedOptionItem.TitleOptionItem>()
                // The first pick is the input's selectedOption, otherwise the option at
                // selectedOptionIndex, otherwise null. For example, index 2 with two title options
                // gives null through getOrNull. Keying on input.id makes a different input start
                // again from its own values.
                var selected by remember(input.id) { mutableStateOf(input.selectedOption ?: input.selectedOptionIndex?.let(options::getOrNull)) }
                // The pick is kept on the input, which the form sends.
                input.selectedOption = selected
                Text(input.label.title, color = MaterialTheme.branding.form.formTitleText)
                // A pick updates the state, and the recomposition that follows copies it onto the
                // input.
                FormOptionPicker(options, selected, validationError) { selected = it }
            }
            else -> Text(input.label.title, color = MaterialTheme.branding.form.formTitleText)
        }
    }
