/*
 * Renders one step of a multi-section form. The section's input fills the upper area, and a footer
 * row holds a back button, a progress bar and a next-or-submit button. The container owns the
 * section's validation-error state: it passes the error down to FormMessageSection, and
 * FormProgressButton writes to it after validating. Changing sections is left to the caller's
 * moveSection callback. A shared FocusRequester lets the forward button pull focus back to the
 * container after a valid move.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.domain.extensions.messageContent
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.screens.form.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The fraction goes straight to the progress bar as the filled share of its 0..1 range, so 0.5
 * fills half the track.
 */
@Composable
@Suppress("MagicNumber")
internal fun FormMessageSectionContainer(
    modifier: Modifier = Modifier,
    fraction: Float,
    moveSection: (SectionDirection) -> Unit,
    section: InputSection.SingleInputSection
) {
    // Keyed on section, so when the caller passes a different section the error resets to null and
    // a previous section's error does not carry over.
    val validationError: MutableState<Input.ValidationError?> = remember(section) { mutableStateOf(null) }
    val currentView = LocalView.current
    val currentContext = currentView.context
    val sectionPadding = SMIDimens.Padding
    val title = section.input.label.title
    // Stays null while there is no error, which also keeps the accessibility text below null.
    val validationErrorText = validationError.value?.mapToString(currentView.context)

    // Built only when there is an error; it then becomes the Column's content description below.
    val accessibilityTextForFormError = validationErrorText?.let {
        // The section title and the mapped error text fill the format string, in that order.
        currentContext.getString(R.string.smi_form_error_accessibility, title, it)
    }
    // A missing flag counts as false, so the forward button reads Next and sends
    // SectionDirection.Next.
    val submitForm = section.submitForm ?: false
    // Remembered without a key, so the same requester survives section changes and stays attached
    // to this Column.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(sectionPadding.dp12)
            .background(MaterialTheme.branding.form.formBackground)
            .semantics(mergeDescendants = false) {
                // The description is set only while an error exists; otherwise it is left unset.
                if (accessibilityTextForFormError != null) {
                    contentDescription = accessibilityTextForFormError
                }
                // An assertive live region has accessibility services announce changes here at
                // once, such as the error description appearing.
                liveRegion = LiveRegionMode.Assertive
            }
            .focusRequester(focusRequester),
        verticalArrangement = Arrangement.spacedBy(sectionPadding.dp12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the input row all the height left over after the footer row is
        // measured.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            FormMessageSection(
                section = section,
                validationError = validationError.value
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(sectionPadding.dp12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back skips validation and leaves the current error state untouched; it only reports
            // SectionDirection.Back.
            ActionButton(
                text = stringResource(id = R.string.smi_form_message_footer_back),
                fillMaxWidth = false,
                containerColor = MaterialTheme.branding.form.formBackButton,
                contentColor = MaterialTheme.branding.form.formBackButtonText,
                contentPadding = PaddingValues(sectionPadding.dp4),
                onClick = {
                    moveSection(SectionDirection.Back)
                }
            )
            // The weight stretches the bar across the width left between the two buttons.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                color = MaterialTheme.branding.form.formProgressBarForeground,
                trackColor = MaterialTheme.branding.form.formCellIconBackgroundDisabled,
                progress = { fraction }
            )
            // Its onErrorChange callback is the only place that writes validationError.
            FormProgressButton(
                submitForm = submitForm,
                section = section,
                moveSection = moveSection,
                focusRequester = focusRequester,
                onErrorChange = { newValue ->
                    validationError.value = newValue
                }
            )
        }
    }
}

/**
 * Colors and label follow submitForm: the submit button's colors and text when true, and the next
 * button's when false.
 */
@Suppress("LongParameterList")
@Composable
private fun FormProgressButton(
    submitForm: Boolean,
    section: InputSection.SingleInputSection,
    moveSection: (SectionDirection) -> Unit,
    focusRequester: FocusRequester,
    onErrorChange: (Input.ValidationError?) -> Unit
) {
    val backgroundColor = if (submitForm) {
        MaterialTheme.branding.form.formSubmitButton
    } else {
        MaterialTheme.branding.form.formNextButton
    }
    val textColor = if (submitForm) {
        MaterialTheme.branding.form.formSubmitButtonText
    } else {
        MaterialTheme.branding.form.formNextButtonText
    }

    val nextButtonTextId = if (submitForm) {
        R.string.smi_form_message_footer_submit
    } else {
        R.string.smi_form_message_footer_next
    }

    ActionButton(
        text = stringResource(id = nextButtonTextId),
        fillMaxWidth = false,
        containerColor = backgroundColor,
        contentColor = textColor,
        contentPadding = PaddingValues(SMIDimens.Padding.dp4),
        onClick = {
            val error = section.validate()
            onErrorChange(error)
            if (error == null) {
                // By this point every click has already reported its result, so a valid click
                // sends null and clears any error shown before. An invalid click stops here
                // without moving.
                if (submitForm) {
                    moveSection(SectionDirection.Submit)
                } else {
                    moveSection(SectionDirection.Next)
                }

                // Runs only after a valid move, so focus returns to the container for the section
                // just shown.
                focusRequester.requestFocus()
            }
        }
    )
}

/**
 * The first section of the preview form entry is cast to a single-input section, and its text
 * input is filled with the numbers 0 through 99, one per line. Either cast throws if the preview
 * data has another shape.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun FormMessageSectionContainerPreview() {
    val section =
        (PreviewTestData.formEntry.messageContent as FormFormat.InputsFormat).sections.first() as InputSection.SingleInputSection
    (section.input as Input.TextInput).value = List(100) { it.toString() }.joinToString("\n")

    SMITheme {
        // Because moveSection does nothing here, the forward button only validates and updates the
        // error shown.
        FormMessageSectionContainer(
            fraction = .5f,
            moveSection = { /* do nothing */ },
            section = section
        )
    }
}
