/*
 * Shows one form message as a full-screen flow of input sections. FormMessageRoute reads the
 * "entryId" navigation argument and looks up the entry through the shared route object. It builds
 * a FormMessageViewModel whose submit action calls back into that shared object and whose dismiss
 * action, by default, navigates to the chat feed. The route collects the model's leave flag,
 * progress and current section and passes them to the stateless FormMessageScreen. The screen
 * sends user moves back through onMoveSection.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.activity.compose.BackHandler
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainer
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * The default parameters are evaluated at each call, so model ends up null if the argument is
 * missing or getEntryById returns null for the id.
 */
@Composable
internal fun FormMessageRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FormRouteShared,
    onDismissForm: () -> Unit = { globalState.navigate(ChatFeedDestination.ChatFeed()) },
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
    model: FormMessageViewModel? =
        entryId
            ?.let { sharedViewModel.getEntryById(it) }
            ?.let { entry ->
                // The view model is only created when the form entry still exists
                viewModel<FormMessageViewModel>(
                    factory = object : ViewModelProvider.Factory {
                        // create ignores modelClass and always builds a FormMessageViewModel. The
                        // cast holds because the one viewModel call here asks for exactly that
                        // class. The factory runs only when the store has no instance yet, so the
                        // entry captured on first creation stays with the model on later
                        // recompositions.
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            FormMessageViewModel(
                                entry,
                                { sharedViewModel.submitForm(entry) },
                                onDismissForm,
                            ) as T
                    },
                )
            },
) {
    if (model != null) {
        // These flows are collected only while the lifecycle is at least STARTED. The last value
        // is kept while collection is paused, so the screen does not reset when it returns to the
        // foreground.
        val isExitModalDisplayed by model.displayLeaveScreen.collectAsStateWithLifecycle()
        val currentProgress by model.progress.collectAsStateWithLifecycle()
        // The pair holds an Int and the section that is rendered below. The section may be null or
        // a type other than SingleInputSection.
        val currentSection by model.currentSection.collectAsStateWithLifecycle()

        FormMessageScreen(
            title = model.formTitle,
            isLeaveScreenVisible = isExitModalDisplayed,
            progress = currentProgress,
            currentSection = currentSection,
            onDismissForm = onDismissForm,
            onMoveSection = { model.moveSection(it) },
        )
    } else {
        // No entry means there is no form to show, so the form is dismissed once from an
        // effect.
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it runs once when this branch enters composition.
            // Recompositions do not repeat the navigation.
            onDismissForm()
        }
    }
}

/**
 * Holds no state of its own. Everything it shows comes from the parameters, and every user move
 * goes out through onMoveSection or onDismissForm.
 */
@Composable
internal fun FormMessageScreen(
    title: String,
    isLeaveScreenVisible: Boolean,
    progress: Float,
    currentSection: Pair<Int, InputSection?>,
    onDismissForm: () -> Unit,
    onMoveSection: (SectionDirection) -> Unit,
) {
    // System back does not pop the destination directly. It becomes a Leave move, the same one the
    // top-bar back button sends, so the model decides what happens next.
    BackHandler(enabled = true) {
        onMoveSection(SectionDirection.Leave)
    }

    ScreenScaffold(
        title = title,
        onBack = { onMoveSection(SectionDirection.Leave) },
        chatBackground = MaterialTheme.branding.form.formBackground,
        content = { _ ->
            val singleSection = currentSection.second as? InputSection.SingleInputSection
            val a11yExitTitle = stringResource(R.string.smi_form_message_exit_screen_title)
            if (isLeaveScreenVisible || singleSection == null) {
                // The dialog also appears when the current section is not a SingleInputSection.
                // For example, a currentSection of (2, null) shows the dialog even if
                // isLeaveScreenVisible is false.
                val text = LeaveScreenDialogText(
                    title = a11yExitTitle,
                    subTitle = stringResource(R.string.smi_form_message_exit_screen_subtitle),
                    leaveText = stringResource(R.string.smi_form_message_exit_screen_confirm),
                    cancelText = stringResource(R.string.smi_form_message_exit_screen_cancel),
                )
                // The leave button's border reuses its fill colour, while the cancel button has a
                // separate border colour.
                val colors = LeaveScreenDialogColors(
                    background = MaterialTheme.branding.form.formBackground,
                    leaveButton = MaterialTheme.branding.form.formConfirmationButtonLeave,
                    leaveButtonText = MaterialTheme.branding.form.formConfirmationButtonLeaveText,
                    leaveButtonBorder = MaterialTheme.branding.form.formConfirmationButtonLeave,
                    cancelButton = MaterialTheme.branding.form.formConfirmationButtonCancel,
                    cancelButtonText = MaterialTheme.branding.form.formConfirmationButtonCancelText,
                    cancelButtonBorder = MaterialTheme.branding.form.formConfirmationButtonCancelBorder,
                )
                // Setting paneTitle lets accessibility services announce the dialog as a pane
                // change, using the same exit title string as the content description.
                LeaveScreenDialog(
                    modifier = Modifier.semantics {
                        paneTitle = a11yExitTitle
                        contentDescription = a11yExitTitle
                    },
                    text = text,
                    colors = colors,
                    onConfirm = onDismissForm,
                    onClose = { onMoveSection(SectionDirection.CancelLeave) },
                )
            } else {
                // The container receives the progress fraction and forwards its section moves
                // straight to onMoveSection.
                FormMessageSectionContainer(
                    modifier = Modifier,
                    fraction = progress,
                    moveSection = onMoveSection,
                    section = singleSection,
                )
            }
        },
    )
}
