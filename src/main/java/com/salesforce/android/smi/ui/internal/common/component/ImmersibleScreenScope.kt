package com.salesforce.android.smi.ui.internal.common.component

/**
 * What ImmersibleScreen hands its content: whether it shows full screen, the switch between the
 * two modes, and the screen's snack bar.
 */
class ImmersibleScreenScope(
    val isInImmersiveMode: Boolean,
    val toggleMode: () -> Unit,
    val showSnackBar: (String) -> Unit,
)
