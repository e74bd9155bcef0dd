/*
 * Invokes the given composable content directly and adds no wrapper or layout around it.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component

import androidx.compose.runtime.Composable

@Composable
internal fun UnwrappedAutomatedMessageContent(content: @Composable () -> Unit) {
    content()
}
