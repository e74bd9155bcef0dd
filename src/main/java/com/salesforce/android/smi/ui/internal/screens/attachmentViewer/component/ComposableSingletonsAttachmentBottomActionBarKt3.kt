/*
 * Shows an icon button inside a permission gate; clicking it calls the scope's requestPermissions,
 * and its content comes from the shared second lambda.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope

internal val ComposableSingletonsAttachmentBottomActionBarKt3: @Composable PermissionGateScope.() -> Unit =
    { IconButton(onClick = requestPermissions, content = ComposableSingletonsAttachmentBottomActionBarKt.getLambda_2()) }
