/*
 * Renders a read-only Material 3 exposed dropdown for a pre-chat form field. An outlined text
 * field shows the label of the selected choice, and tapping it opens a menu listing every choice's
 * label. Picking an entry stores its index in saveable local state, passes the index and value to
 * the caller, and closes the menu. The open or closed flag and the selected index both live inside
 * the composable. Colors come from the theme's pre-chat branding, and a preview renders the
 * control with sample choices and no initial selection.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * Test tag placed on the dropdown box so UI tests can locate the control.
 */
const val FORM_DROP_DOWN_MENU = "FORM_DROP_DOWN_MENU"

/**
 * Preview starts at index -1, so getOrNull finds no item and the field shows an empty value until
 * a choice is made.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun FormDropdownMenuPreview() {
    // Holds the index reported back through onItemSelected and uses -1 to mean no selection.
    var selectedItemIndex by remember { mutableIntStateOf(-1) }
    SMITheme {
        val choiceListValues = PreviewTestData.choiceListField.choiceList.choiceListValues

        FormDropdownMenu(
            modifier = Modifier.fillMaxWidth(),
            label = "Test",
            items = choiceListValues,
            supportingText = {}, // Use supportingText if you need to display additional information like error messages
            initialSelectedIndex = selectedItemIndex,
            imeOptions = ImeOptions(), // Specify the keyboard options if needed
            onItemSelected = { selectedIndex, _ ->
                selectedItemIndex = selectedIndex
            }
        )
    }
}

/**
 * The caller supplies the choices, the starting index and the selection callback, while the menu's
 * open state stays internal. The text field is enabled only when isEditable is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormDropdownMenu(
    modifier: Modifier = Modifier,
    isEditable: Boolean = true,
    label: String,
    items: List<ChoiceListValue>,
    validationError: PreChatErrorType? = PreChatErrorType.None,
    supportingText: @Composable () -> Unit,
    initialSelectedIndex: Int,
    imeOptions: ImeOptions,
    onItemSelected: (Int, ChoiceListValue) -> Unit
) {
    //DropDown
    var expanded by remember {
        // This flag uses plain remember rather than rememberSaveable, so an open menu comes back
        // closed after the state is restored, while the selection survives.
        mutableStateOf(false)
    }

    // Branding palette used to build the text field colors below.
    val preChat = MaterialTheme.branding.preChat


    // rememberSaveable uses initialSelectedIndex only when this state is first created. Later
    // changes to that parameter do not move the selection, and after that only menu clicks change
    // it.
    var selectedItem by rememberSaveable {
        mutableIntStateOf(initialSelectedIndex)
    }

    Column(modifier = modifier.fillMaxWidth()) {

        // Each expand request flips the flag. The box is sized to its content's minimum intrinsic
        // width.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            modifier = Modifier.width(IntrinsicSize.Min).testTag(FORM_DROP_DOWN_MENU)
        ) {
            Column {

                // Maps the pre-chat branding onto the outlined field, with the same text color for
                // the focused, unfocused and disabled states.
                val colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = preChat.prechatText,
                    unfocusedTextColor = preChat.prechatText,
                    disabledTextColor = preChat.prechatText,
                    focusedContainerColor = preChat.prechatInputBackground,
                    unfocusedContainerColor = preChat.prechatInputBackground,
                    errorContainerColor = preChat.prechatInputBackground,
                    focusedBorderColor = preChat.prechatTextActive,
                    disabledBorderColor = preChat.prechatBorder,
                    errorBorderColor = preChat.prechatError,
                    focusedLabelColor = preChat.prechatTextActive,
                    unfocusedLabelColor = preChat.prechatText,
                    disabledLabelColor = preChat.prechatText,
                    errorPlaceholderColor = preChat.prechatError,
                )

                // An out-of-range index gives an empty field instead of an exception. For example,
                // with 3 items an index of -1 or 5 yields "".
                val valueText: String = items.getOrNull(selectedItem)?.label ?: ""

                // The comparison is with None, so a null validationError also counts as an error.
                // Only the default None leaves the field in its normal state.
                val isError = validationError != PreChatErrorType.None

                OutlinedTextField(
                    value = valueText,
                    onValueChange = {},
                    modifier = modifier
                        .menuAnchor(type = MenuAnchorType.PrimaryNotEditable, enabled = true)
                        .fillMaxWidth(),
                    enabled = isEditable,
                    readOnly = true,
                    label = { Text(label) },
                    trailingIcon = {
                        if (isEditable) {
                            // The arrow is shown only when the field is editable, which keeps it
                            // out of view on a disabled field.
                            ExposedDropdownMenuDefaults.TrailingIcon(
                                expanded = expanded
                            )
                        }
                    },
                    supportingText = supportingText,
                    isError = isError,

                    keyboardOptions = KeyboardOptions(
                        keyboardType = imeOptions.keyboardType,
                        imeAction = imeOptions.imeAction
                    ),
                    colors = colors
                )
                // The menu is gated on isEditable as well, so a non-editable field never shows the
                // list even if the box toggles expanded.
                ExposedDropdownMenu(
                    expanded = isEditable && expanded,
                    onDismissRequest = {
                        expanded = false
                    },
                    modifier = modifier.fillMaxWidth()
                ) {
                    // One menu row per choice. A click updates the stored index first, then
                    // notifies the caller, then closes the menu.
                    items.forEach { dropDownMenuValue ->
                        DropdownMenuItem(
                            text = {
                                Text(dropDownMenuValue.label)
                            },
                            onClick = {
                                selectedItem = items.indexOf(dropDownMenuValue)
                                onItemSelected(
                                    items.indexOf(dropDownMenuValue),
                                    dropDownMenuValue
                                )
                                expanded = false
                            }
                        )
                    }
                }
            }
        }
    }
}
