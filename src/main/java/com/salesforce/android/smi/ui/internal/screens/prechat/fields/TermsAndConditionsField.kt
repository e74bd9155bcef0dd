/*
 * Shows the optional terms-and-conditions acknowledgement as a pre-chat checkbox whose label is
 * markdown content from the view-components local. A null acknowledgement draws nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents

/** The terms-and-conditions checkbox, its label drawn as markdown (the app may replace that). */
@Composable
internal fun TermsAndConditionsField(
    modifier: Modifier = Modifier,
    acknowledgement: TermsAndConditions?,
    alreadyAnswered: Boolean,
    displayValidationErrors: Boolean,
) {
    acknowledgement ?: return
    Box(modifier) {
        PreChatCheckboxField(acknowledgement, alreadyAnswered, displayValidationErrors) {
            // The same label string goes to the markdown component twice: once as its text and
            // once wrapped in TermsAndConditionsFieldMarkdownContent.
            LocalViewComponents.current.MarkdownContent(
                acknowledgement.label,
                TermsAndConditionsFieldMarkdownContent(acknowledgement.label),
            )
        }
    }
}
