package com.salesforce.android.smi.ui.internal.common.component

import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * A component which checks the given permission and hands the content lambda a scope whose
 * action requests the permission, then calls onGranted or onDenied depending on whether
 * the permission is currently held.
 */
@Composable
fun PermissionGate(
    permission: String?,
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable PermissionGateScope.() -> Unit
) {
    val context = LocalContext.current

    // A null permission counts as granted. The check runs only on first composition; later updates
    // come only from the launcher result.
    var hasPermission by remember { mutableStateOf(permission == null || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        hasPermission = result
        if (result) {
            onGranted()
        } else {
            onDenied()
        }
    }

    val onClick = remember(permission, launcher, onGranted, onDenied) {
        {
            // The request's answer arrives later through the launcher callback, which then calls
            // onGranted or onDenied. A null permission needs no request.
            if (permission != null) {
                launcher.launch(permission)
            } else if (hasPermission) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }

    val permissionGateScope = PermissionGateScope(onClick)

    content(permissionGateScope)
}
