/*
 * Renders form options as a vertical list of outlined buttons, giving each option whose optionId
 * matches a selected item a highlighted border and a check icon, and shows any validation error as
 * text under the list. The single-item overload turns its nullable selection into a list of zero
 * or one items and passes it to the list overload, so single and multiple selection use the same
 * rendering. A click only reports the tapped item through onItemSelected. The caller holds the
 * selection and must pass a new selection for the highlight to change.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.style.TextAlign
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Single-selection form: a null item becomes an empty list, so no option is marked. An item whose
 * optionId equals the second option's id highlights only that button.
 */
@Composable
internal fun FormOptionPicker(
    optionItems: List<TypedOptionItem.TitleOptionItem>,
    item: TypedOptionItem.TitleOptionItem? = null,
    validationError: Input.ValidationError? = null,
    icon: Painter = MaterialTheme.icons.check,
    onItemSelected: (TypedOptionItem.TitleOptionItem) -> Unit
) = FormOptionPicker(
    optionItems,
    if (item == null) emptyList() else listOf(item),
    validationError,
    icon,
    onItemSelected
)

/**
 * Any number of selected items is accepted. A duplicate in selectedOptionItems changes nothing,
 * because the match uses any().
 */
@Composable
internal fun FormOptionPicker(
    optionItems: List<TypedOptionItem.TitleOptionItem>,
    selectedOptionItems: List<TypedOptionItem.TitleOptionItem>,
    validationError: Input.ValidationError? = null,
    icon: Painter = MaterialTheme.icons.check,
    onItemSelected: (TypedOptionItem.TitleOptionItem) -> Unit
) {
    // selectableGroup puts the buttons into one group for accessibility services. spacedBy adds
    // 4dp between rows and before the error text, but only between children that are actually
    // emitted.
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4)
    ) {
        // The match is by optionId, not by object equality, so a selected item built as a separate
        // instance still highlights when its id is equal. For n options and m selected items this
        // makes up to n times m comparisons.
        optionItems.forEach { item ->
            val isOptionSelected = selectedOptionItems.any { selectedItem -> selectedItem.optionId == item.optionId }

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                OutlinedButton(
                    onClick = { onItemSelected(item) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(SMIDimens.zero)
                        .semantics {
                            // Exposes the selection to screen readers. Otherwise it would show
                            // only through border colour and the icon.
                            selected = isOptionSelected
                        },
                    shape = RoundedCornerShape(SMIDimens.Radius.dp4),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.branding.form.formOptionButtonBackground
                    ),
                    border = BorderStroke(
                        width = SMIDimens.Stroke.dp1,
                        color = getSelectionColor(isOptionSelected)
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(SMIDimens.Padding.dp16)
                    ) {
                        Text(
                            text = item.titleItem.title,
                            color = MaterialTheme.branding.form.formOptionButtonText,
                            textAlign = TextAlign.Center
                        )
                    }

                    // The button's content is laid out in a row. This weighted spacer takes the
                    // free width, which pushes the icon column to the trailing edge.
                    Spacer(Modifier.weight(1f))

                    // Filling the remaining space with Top and End alignment places the check icon
                    // in the upper trailing corner of the button.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // Unselected options emit nothing here, but the column still fills the
                        // same space, so the title does not move when the selection changes.
                        if (isOptionSelected) {
                            Icon(
                                painter = icon,
                                contentDescription = stringResource(R.string.smi_carousel_selected_icon_accessibility),
                                modifier = Modifier
                                    .width(SMIDimens.Icon.dp24)
                                    .height(SMIDimens.Icon.dp24),
                                tint = tintable(MaterialTheme.branding.form.formOptionButtonIcon, icon)
                            )
                        }
                    }
                }
            }
        }

        // The Android context is needed to turn the error into a localized string. With a null
        // error no text is emitted, and no extra gap appears.
        val errorMsg = validationError?.mapToString(LocalContext.current)
        if (errorMsg != null) {
            Text(
                text = errorMsg,
                color = MaterialTheme.branding.form.formOptionTextError,
            )
        }
    }
}

/**
 * Chooses between the two themed border colours, so the selected state is visible in the outline.
 */
@Composable
private fun getSelectionColor(isSelected: Boolean): Color = if (isSelected) {
    MaterialTheme.branding.form.formOptionButtonBorderSelected
} else {
    MaterialTheme.branding.form.formOptionButtonBorder
}
