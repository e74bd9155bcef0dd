/*
 * Renders the pre-chat form screen and connects it to a view model. PreChatRoute builds a
 * PreChatViewModel through a factory that captures the shared view model, the mode and the field
 * value provider. It collects the view model's view mode, visible fields and validation-error flag
 * as lifecycle-aware state and passes them, with callbacks, to the stateless PreChatScreen. A
 * submit tap hides the keyboard, then calls validate followed by submit on the view model. The
 * submitForm lambda handed to the view model records a submission status on the shared view model
 * before running the navigation callback. The previews render the screen with sample form fields
 * and terms.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat

import android.text.SpannableString
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ActionButton
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PopBackStack
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PreChat.PreChatMode
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.Start
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRouteShared.PreChatSubmissionStatus
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

/**
 * Pre chat can present two different modes. Start chat or view chat
 */
@Composable
internal fun PreChatScreen(
    viewMode: PreChatViewMode,
    visibleFields: List<FormField>,
    displayValidationErrors: Boolean,
    onSubmitForm: () -> Unit,
    onClose: () -> Unit,
    onExit: () -> Unit,
) {
    // Back behaviour depends on the mode: ConversationStart shows an arrow and calls onExit, while
    // every other mode shows the delete icon and calls onClose.
    ScreenScaffold(
        titleRes = R.string.smi_chat_feed_title,
        onBack = { if (viewMode == PreChatViewMode.ConversationStart) onExit() else onClose() },
        backIcon = if (viewMode == PreChatViewMode.ConversationStart) MaterialTheme.icons.arrowBack else MaterialTheme.icons.delete,
        chatBackground = MaterialTheme.branding.preChat.prechatBackground,
    ) { _ ->
        val keyboardController = LocalSoftwareKeyboardController.current
        // Resolved here because stringResource is composable and cannot be called inside the
        // non-composable semantics block below.
        val accessibilityContentDescription = stringResource(R.string.smi_chat_feed_accessibility)
        // mergeDescendants = false gives the column a description while each form field stays
        // separately reachable by accessibility services.
        Column(
            modifier =
            Modifier.semantics(mergeDescendants = false) {
                contentDescription = accessibilityContentDescription
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column {
                // weight(1f) lets the form fill the height left over in the inner Column, so the
                // button row below stays at the bottom.
                PreChatFormContainer(
                    modifier = Modifier.weight(1f),
                    visibleFields = visibleFields,
                    displayValidationErrors = displayValidationErrors,
                    viewMode = viewMode,
                )

                // The submission receipt is shown read-only, so that mode gets no submit button.
                if (viewMode != PreChatViewMode.SubmissionReceipt) {
                    Row(
                        modifier = Modifier.padding(SMIDimens.Padding.dp16),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Enabled colours come from the pre-chat branding, while the disabled
                        // colours are taken from the Material defaults.
                        ActionButton(
                            text = stringResource(R.string.smi_pre_chat_submit_button),
                            colors = ButtonColors(
                                containerColor = MaterialTheme.branding.preChat.prechatButton,
                                contentColor = MaterialTheme.branding.preChat.prechatButtonText,
                                disabledContainerColor = ButtonDefaults.buttonColors().disabledContainerColor,
                                disabledContentColor = ButtonDefaults.buttonColors().disabledContentColor,
                            ),
                            textStyle = MaterialTheme.typography.labelLarge,
                            onClick = remember(keyboardController, onSubmitForm) {
                                {
                                    // The keyboard controller can be null, hence the safe call.
                                    // The lambda is remembered against both the controller and the
                                    // callback, so it is rebuilt whenever either one changes.
                                    keyboardController?.hide()
                                    onSubmitForm()
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Default callbacks: a submit navigates to Start, close pops the back stack, and exit delegates to
 * the global exit handler.
 */
@Composable
internal fun PreChatRoute(
    globalState: SMIGlobalState,
    preChatMode: PreChatMode,
    sharedViewModel: PreChatRouteShared,
    onSubmitForm: () -> Unit = {
        globalState.navigate(Start())
    },
    onClose: () -> Unit = { globalState.navigate(PopBackStack) },
    onExit: () -> Unit = globalState.onExit,
) {
    // Only SubmissionReceipt mode is treated as read-only; this flag picks which status a submit
    // records.
    val isReadOnly = preChatMode == PreChatMode.SubmissionReceipt

    // viewModel() returns the existing instance for the current owner when there is one, so the
    // factory and its captured mode and callbacks take effect only on first creation.
    val viewModel =
        viewModel<PreChatViewModel>(
            factory =
            object : ViewModelProvider.Factory {
                // The unchecked cast assumes the requested class is PreChatViewModel.
                // PreChatViewMode.valueOf(preChatMode.name) requires a PreChatViewMode entry with
                // the same name as each PreChatMode, and throws IllegalArgumentException
                // otherwise.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return PreChatViewModel(
                        sharedViewModel = sharedViewModel,
                        preChatViewMode = PreChatViewMode.valueOf(preChatMode.name),
                        preChatFieldValueProvider = globalState.preChatFieldValueProvider,
                        submitForm = {
                            if (isReadOnly) {
                                // In receipt mode a submit resets the shared status to
                                // Unsubmitted; otherwise it marks it Submitted. onSubmitForm runs
                                // after either branch, and by default it navigates to Start.
                                sharedViewModel.updatePreChatSubmissionStatus(PreChatSubmissionStatus.Unsubmitted)
                            } else {
                                sharedViewModel.updatePreChatSubmissionStatus(PreChatSubmissionStatus.Submitted)
                            }
                            onSubmitForm()
                        },
                    ) as T
                }
            },
        )

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val viewMode by viewModel.viewMode.collectAsStateWithLifecycle()
    val visibleFields by viewModel.visibleFields.collectAsStateWithLifecycle()
    val displayValidationErrors by viewModel.displayValidationErrors.collectAsStateWithLifecycle()

    // This local shadows the onSubmitForm parameter, which is reached only through the view
    // model's submitForm lambda above. Keying on viewModel keeps one stable lambda per instance.
    val onSubmitForm =
        remember(viewModel) {
            {
                // Validation is run on every submit attempt before submit is called.
                viewModel.validate()
                viewModel.submit()
            }
        }

    PreChatScreen(
        viewMode = viewMode,
        visibleFields = visibleFields,
        displayValidationErrors = displayValidationErrors,
        onSubmitForm = onSubmitForm,
        onClose = onClose,
        onExit = onExit,
    )
}

/**
 * Preview of the start mode with a single sample form field.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun PreChatScreenPreview() {
    SMITheme {
        PreChatScreen(
            viewMode = PreChatViewMode.ConversationStart,
            visibleFields =
            listOf(
                PreviewTestData.preChatField,
            ),
            displayValidationErrors = false,
            onSubmitForm = {},
            onClose = {},
            onExit = {},
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun PreChatScreenOnlyTermsPreview() {
    // The preview builds the terms field directly, so its spannable text is set by hand from its
    // label before it is rendered.
    val terms = TermsAndConditions(true, true, "Terms test")
    terms.spannableString = SpannableString(terms.label)
    SMITheme {
        PreChatScreen(
            viewMode = PreChatViewMode.ConversationStart,
            visibleFields =
            listOf(
                terms,
            ),
            displayValidationErrors = false,
            onSubmitForm = {},
            onClose = {},
            onExit = {},
        )
    }
}

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun PreChatScreenWithTermsPreview() {
    // Combines a regular field with the terms field to preview how the two lay out together.
    val terms = TermsAndConditions(true, true, "Terms test")
    terms.spannableString = SpannableString(terms.label)
    SMITheme {
        PreChatScreen(
            viewMode = PreChatViewMode.ConversationStart,
            visibleFields =
            listOf(
                PreviewTestData.preChatField,
                terms,
            ),
            displayValidationErrors = false,
            onSubmitForm = {},
            onClose = {},
            onExit = {},
        )
    }
}
