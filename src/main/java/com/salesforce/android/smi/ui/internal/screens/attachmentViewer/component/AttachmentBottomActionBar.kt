/*
 * Draws the attachment viewer's bottom bar, with close, save and share buttons for one FileAsset.
 * Close goes back to the chat feed with the asset's message id. Save first passes through a
 * permission gate that asks for storage write permission only before Android Q, then saves inside
 * a coroutine and shows a snackbar. Share hands the file straight to the context. Save and share
 * both need a non-null asset whose file is also non-null; otherwise they only log.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.PermissionGate
import com.salesforce.android.smi.ui.internal.common.domain.extensions.saveMedia
import com.salesforce.android.smi.ui.internal.common.domain.extensions.shareFile
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlinx.coroutines.launch
import android.os.Build
import java.util.logging.Level
import java.util.logging.Logger

/**
 * The save and share branches share this logger; each missing-file case logs at INFO and shows
 * nothing to the user.
 */
private val logger = Logger.getLogger("AttachmentViewerRoute")

@Composable
fun AttachmentBottomActionBar(
    asset: FileAsset?,
    onNavigate: (ChatFeedDestination) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    val context = LocalContext.current
    // The save job is launched from this scope so it runs outside the click callback; the job is
    // cancelled if the bar leaves composition.
    val scope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .background(
                color = MaterialTheme.branding.common.navigationBackground,
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp32, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null asset still navigates, with a null message id passed to ChatFeed.
        IconButton(onClick = { onNavigate(ChatFeedDestination.ChatFeed(asset?.messageId)) }) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
            )
        }

        // Both strings are read here because stringResource is composable and cannot be called
        // inside the onDenied or onGranted lambdas.
        val downloadDeniedString = stringResource(id = R.string.smi_image_download_denied_body)
        val downloadSuccessString = stringResource(id = R.string.smi_image_saved_message)

        SaveFileButton(
            onDenied = {
                showSnackBar(downloadDeniedString)
            },
            onGranted = {
                val file = asset?.file
                if (asset != null && file != null) {
                    scope.launch {
                        context.saveMedia(file)
                        // The success snackbar shows only after saveMedia returns, so an exception
                        // thrown by the save means no message appears.
                        showSnackBar(downloadSuccessString)
                    }
                } else {
                    logger.log(Level.INFO, "Cannot save file with entryId: ${asset?.id} to media storage")
                }
            },
        ) {
            Icon(
                imageVector = Icons.Default.Download,
                contentDescription = null,
            )
        }

        IconButton(onClick = {
            val file = asset?.file
            if (asset != null && file != null) {
                // Unlike save, share has no permission gate and runs directly inside the click
                // handler.
                context.shareFile(file)
            } else {
                logger.log(Level.INFO, "Cannot share file with entryId: ${asset?.id}")
            }
        }) {
            Icon(
                imageVector = Icons.Default.Share,
                contentDescription = null,
            )
        }
    }
}

/**
 * The preview uses the SMI theme with no-op navigation and snackbar callbacks.
 */
@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun AttachmentBottomActionBarPreview() {
    SMITheme {
        AttachmentBottomActionBar(
            asset = FileAsset.ImageAsset(
                name = "testname",
                url = "",
            ),
            onNavigate = {},
            showSnackBar = {},
        )
    }
}

/**
 * Wraps an IconButton in PermissionGate; a click calls the gate's requestPermissions, which the
 * gate answers through onGranted or onDenied. On Q and above, the permission argument is null.
 */
@Composable
private fun SaveFileButton(
    onDenied: () -> Unit,
    onGranted: () -> Unit,
    content: @Composable () -> Unit,
) = PermissionGate(
    // Writing to shared storage needs a runtime permission only before Android Q.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) null else Manifest.permission.WRITE_EXTERNAL_STORAGE,
    onDenied,
    onGranted,
) { IconButton(onClick = requestPermissions, content = content) }
