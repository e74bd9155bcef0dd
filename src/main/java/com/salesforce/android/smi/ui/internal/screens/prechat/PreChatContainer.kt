/*
 * Renders the pre-chat form, or its read-only submission receipt, from the visible form fields.
 * The container picks one of two layouts. A fixed column is used when the only field is a
 * terms-and-conditions entry; otherwise a scrolling list is used. The scrolling list shows the
 * title, the ordered fields, and then any terms entry. Each field is turned into a composable by
 * its runtime class and type. When viewMode is SubmissionReceipt, every rendered field is shown as
 * already answered or read-only.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatTitle
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatCheckboxField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatSelectionField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.PreChatTextField
import com.salesforce.android.smi.ui.internal.screens.prechat.fields.TermsAndConditionsField
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToKeyboardType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens

/**
 * Test tag on the spacer that only the fixed terms-only layout draws, so tests can tell that this
 * layout was chosen.
 */
internal const val TERMS_ONLY_SPACER = "TERMS_ONLY_SPACER"

/**
 * Entry point for the form body. It pulls out the terms entry and orders the remaining
 * PreChatField items by ascending order; for example, orders 3, 1, 2 are shown as 1, 2, 3.
 */
@Suppress("LongMethod")
@Composable
internal fun PreChatFormContainer(
    modifier: Modifier = Modifier,
    visibleFields: List<FormField>,
    displayValidationErrors: Boolean,
    viewMode: PreChatViewMode
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(SMIDimens.Padding.dp16)
    ) {

        // Only the first terms entry is kept; any later ones are ignored, and this is null when
        // there is none.
        val termsAndConditions = visibleFields.filterIsInstance<TermsAndConditions>().firstOrNull()
        val list = visibleFields.filterIsInstance<PreChatField>()
            .sortedBy { it.order }

        // If there is only one available field, and its type is [TermsAndConditions],
        // then opt to use a non-scrolling layout.
        if (visibleFields.size == 1 && termsAndConditions != null) {
            // Reached only when exactly one field is visible and it is a terms entry. A list such
            // as [terms, email] has size 2 and goes to the scrolling layout.
            StaticColumnLayout(
                viewMode,
                termsAndConditions,
                displayValidationErrors,
            )
        } else {
            LazyColumnLayout(viewMode, termsAndConditions, displayValidationErrors, list)
        }
    }
}

/**
 * Default layout for PreChat form and confirmation for any number of field items.
 *
 * Scroll enabled layout
 */
@Composable
private fun LazyColumnLayout(
    viewMode: PreChatViewMode,
    termsAndConditions: TermsAndConditions?,
    displayValidationErrors: Boolean,
    list: List<PreChatField>
) {
    // Read during composition so the keyboard-action lambdas below can move or clear focus when
    // they run later.
    val focusManager = LocalFocusManager.current
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(SMIDimens.Padding.dp4),
    ) {
        // The title is the first lazy item, so it scrolls together with the fields.
        item {
            PreChatTitle(viewMode)
        }
        // The last field gets Done and the others get Next. With three fields, indexes 0 and 1 get
        // Next, which moves focus down, and index 2 gets Done, which clears focus.
        itemsIndexed(list) { index, field ->
            val isLast = index == list.lastIndex
            val imeAction = if (isLast) ImeAction.Done else ImeAction.Next
            val keyboardActions =
                KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }, onDone = { focusManager.clearFocus() })
            PreChatFieldItem(viewMode, displayValidationErrors, field, imeAction, keyboardActions)
        }

        // The terms entry is appended after the indexed items. It plays no part in deciding which
        // field counts as last for the IME action.
        if (termsAndConditions != null) {
            item {
                TermsAndConditionsField(
                    acknowledgement = termsAndConditions,
                    alreadyAnswered = viewMode == PreChatViewMode.SubmissionReceipt,
                    displayValidationErrors = displayValidationErrors,
                )
            }
        }
    }
}

/**
 * NON-Scrolling layout for the experience when the only entry is a Terms and Conditions type.
 */
@Composable
private fun StaticColumnLayout(
    viewMode: PreChatViewMode,
    acknowledgement: TermsAndConditions?,
    displayValidationErrors: Boolean
) {
    // Non-scrolling column that holds the title, a spacer, and the terms entry, in that order.
    Column(
        modifier = Modifier
    ) {
        PreChatTitle(viewMode)
        // A weight of 1f gives this spacer the column's leftover vertical space, which pushes the
        // terms entry below the title toward the bottom.
        Spacer(
            modifier = Modifier
                .testTag(TERMS_ONLY_SPACER)
                .weight(1f)
        )

        TermsAndConditionsField(
            modifier = Modifier,
            acknowledgement = acknowledgement,
            alreadyAnswered = viewMode == PreChatViewMode.SubmissionReceipt,
            displayValidationErrors = displayValidationErrors,
        )
    }
}

/**
 * Chooses a composable for a field. ChoiceListField is matched first and becomes a selection field
 * that shows the user's input in receipt mode. Other PreChatField values are chosen by type, and
 * anything else renders nothing.
 */
@Composable
private fun PreChatFieldItem(
    viewMode: PreChatViewMode,
    displayValidationErrors: Boolean,
    field: FormField,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions
) {
    when (field) {
        is ChoiceListField -> {
            PreChatSelectionField(
                preChatField = field,
                useUserInput = viewMode == PreChatViewMode.SubmissionReceipt,
                displayValidationErrors = displayValidationErrors,
                imeOptions = ImeOptions(keyboardType = field.mapToKeyboardType(), imeAction = imeAction),
            )
        }

        else -> if (field is PreChatField) {
            // Checkbox fields get no IME options or keyboard actions. A ChoiceList type that is
            // not a ChoiceListField falls back to a text field, and any unlisted type renders
            // nothing.
            when (field.type) {
                PreChatFieldType.Checkbox -> {
                    PreChatCheckboxField(
                        field = field,
                        alreadyAnswered = viewMode == PreChatViewMode.SubmissionReceipt,
                        displayValidationErrors = displayValidationErrors,
                    )
                }

                PreChatFieldType.Email,
                PreChatFieldType.Text,
                PreChatFieldType.Number,
                PreChatFieldType.Phone,
                PreChatFieldType.ChoiceList -> {
                    // Text-like fields turn autocorrect on, take their keyboard type from the
                    // field, and are read-only in receipt mode.
                    PreChatTextField(preChatField = field,
                        readOnly = viewMode == PreChatViewMode.SubmissionReceipt,
                        displayValidationErrors = displayValidationErrors,
                        keyboardActions = keyboardActions,
                        imeOptions = ImeOptions(autoCorrect = true, keyboardType = field.mapToKeyboardType(), imeAction = imeAction))
                }

                else -> Unit
            }
        }
    }
}
