/*
 * Shows a pre-chat choice-list field as a dropdown and writes the chosen option's name back into
 * the field's userInput. The options are the field's choices plus a "none" entry, sorted by order.
 * The starting choice comes either from earlier user input or from the last default option. Until
 * the user picks something, that starting choice is copied into userInput on every recomposition.
 * The index passed to FormDropdownMenu is read from userInput after that copy, and a selection
 * re-validates only while errors are displayed.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeOptions

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FormDropdownMenu
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToContentDescription
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel
import com.salesforce.android.smi.ui.internal.theme.SMITheme

@Composable
internal fun PreChatSelectionField(
    modifier: Modifier = Modifier,
    useUserInput: Boolean,
    preChatField: ChoiceListField,
    displayValidationErrors: Boolean = false,
    imeOptions: ImeOptions,
) {
    // Keyed on displayValidationErrors, so switching that flag re-reads the field's stored
    // errorType.
    var validationError by remember(displayValidationErrors) {
        mutableStateOf(preChatField.errorType)
    }

    // Extra entry added to the choices so the list offers a localized "none" label.
    val noneOption = ChoiceListValue(
        -1,
        "",
        "",
        true,
        stringResource(id = R.string.smi_pre_chat_choice_list_none)
    )

    // we need this to keep track if user has interacted with the component
    // we need to set the default value only if the user has not interacted with the component
    var hasInteracted by rememberSaveable {
        mutableStateOf(value = false)
    }

    // This remember has no key, so the list is built and sorted only once for this composition.
    // Later changes to choiceList are not reflected.
    var options by remember {
        val sortedChoices = preChatField.choiceList
            .choiceListValues
            .plus(noneOption)
            .sortedBy { it.order }
        mutableStateOf(value = sortedChoices)
    }

    // With useUserInput, the option whose name equals userInput is used. Otherwise the last
    // default in sorted order wins. For example, if defaults sit at orders 1 and 3, the one at 3
    // is chosen. The result is null when nothing matches.
    var selectedValue:ChoiceListValue? by remember {
        val initialValue = if (useUserInput) {
            options.firstOrNull { it.choiceListValueName == preChatField.userInput }
        } else {
            options.lastOrNull { it.isDefaultValue }
        }
        mutableStateOf(value = initialValue)
    }

    // This runs during composition, not in an effect. hasInteracted survives configuration changes
    // through rememberSaveable, but selectedValue is only remembered.
    if (!hasInteracted) {
        selectedValue?.choiceListValueName?.let {
            preChatField.userInput = it
        }
    }

    // This is computed after the sync above so the default's position is found. It is -1 when
    // userInput matches no option.
    var selectedIndex by remember {
        mutableIntStateOf(
            options.indexOfFirst {
                it.choiceListValueName == preChatField.userInput
            }
        )
    }

    val text = preChatField.mapToLabel()

    val description = preChatField.mapToContentDescription()

    val fieldModifier = modifier
        .fillMaxWidth()
        .semantics {
            contentDescription = description
            role = Role.DropdownList
        }

    // Editing is turned off whenever useUserInput is true, whatever preChatField.isEditable says.
    FormDropdownMenu(
        modifier = fieldModifier,
        label = text,
        items = options,
        validationError = validationError,
        initialSelectedIndex = selectedIndex,
        isEditable = (preChatField.isEditable && !useUserInput),
        supportingText = {
            PreChatValidationError(
                displayValidationErrors = displayValidationErrors,
                errorType = validationError,
                fieldLabel = preChatField.labels.display
            )
        },
        imeOptions = imeOptions,
        onItemSelected = { index: Int, data: ChoiceListValue ->
            selectedIndex = index
            selectedValue = data
            preChatField.userInput = selectedValue?.choiceListValueName.orEmpty()
            hasInteracted = true
            if (displayValidationErrors) {
                // When errors are hidden, errorType is left as it was, so validationError keeps
                // its earlier value.
                preChatField.errorType = preChatField.validate()
                validationError = preChatField.errorType
            }
        }
    )
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun PreChatSelectionFieldPreview() {
    // The preview forces a RequiredField error so that the supporting error text is drawn.
    val preChatField = PreviewTestData.choiceListField.apply {
        errorType = PreChatErrorType.RequiredField
    }
    SMITheme {
        PreChatSelectionField(
            useUserInput = false,
            preChatField = preChatField,
            displayValidationErrors = true,
            imeOptions = ImeOptions.Default
        )
    }
}
