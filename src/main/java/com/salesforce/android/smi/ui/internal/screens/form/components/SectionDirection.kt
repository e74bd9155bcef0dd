/*
 * Enumerates five navigation actions for moving between form sections.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components

internal enum class SectionDirection {
    CancelLeave,
    Leave,
    Back,
    Next,
    Submit
}
