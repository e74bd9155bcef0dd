/*
 * Shows a dialog menu with three attachment actions (pick images, take a photo, pick files) and
 * turns each result into Attachment objects handed to the caller. The remaining room, five minus
 * the current count, is worked out on each composition and decides which photo picker contract
 * gets registered. launchMenuAction gates every menu click on that room and shows a snack bar
 * instead when none is left. Taking a photo runs in a fixed order: request the camera permission,
 * create a file Uri, store it in remembered state, launch the camera with it, then wrap the stored
 * Uri once the capture succeeds.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.component.CardMenu
import com.salesforce.android.smi.ui.internal.common.component.CardMenuItem
import com.salesforce.android.smi.ui.internal.common.domain.extensions.createFileUri
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.Attachment
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.SupportedFileType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import kotlinx.coroutines.launch

/**
 * Runtime permission requested before the camera is launched.
 */
private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

/**
 * Shows the attachment action menu in a dialog.
 *
 * The current [Attachment] count limits how many more attachments can be picked; when no room is
 * left, a snack bar message is shown instead. Newly picked or captured attachments are passed to
 * [onAttachmentsUpdated].
 */
@Composable
internal fun BottomSheetMenu(
    show: Boolean,
    currentAttachmentsSize: Int,
    onDismiss: () -> Unit,
    onAttachmentsUpdated: (List<Attachment>) -> Unit,
    showSnackBar: (String) -> Unit,
    properties: DialogProperties = DialogProperties(
        usePlatformDefaultWidth = false,
    ),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Holds the Uri given to the camera between launch and result, because TakePicture reports
    // only a success flag and not the Uri itself.
    var cameraImageUri by remember { mutableStateOf<Uri?>(null) }

    // Example: 3 current attachments give 2; 7 current attachments clamp to 0.
    val availableItems = availableAttachmentRoom(currentAttachmentsSize)

    // Each returned Uri gets its MIME type from contentResolver.getType, which may be null; a
    // cancelled picker yields an empty list, which is still passed on.
    val filePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris ->
        coroutineScope.launch {
            onAttachmentsUpdated(
                uris.map { uri -> Attachment(uri, context.contentResolver.getType(uri)) },
            )
        }
    }

    // Room 1 uses the single-item picker because PickMultipleVisualMedia requires a maximum above
    // 1; room 2 to 5 caps the multi picker, so with 3 attachments already present at most 2 images
    // can be picked; room 0 registers no photo launcher.
    val photoPickerLauncher = when (availableItems) {
        1 -> {
            rememberLauncherForActivityResult(
                ActivityResultContracts.PickVisualMedia(),
            ) { uri ->
                coroutineScope.launch {
                    // A cancelled pick returns a null Uri, so an empty list is delivered.
                    val attachment = uri?.let { Attachment(it, context.contentResolver.getType(it)) }
                    onAttachmentsUpdated(listOfNotNull(attachment))
                }
            }
        }
        in 2..5 -> {
            rememberLauncherForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(availableItems),
            ) { uris ->
                coroutineScope.launch {
                    onAttachmentsUpdated(uris.map { uri -> Attachment(uri, context.contentResolver.getType(uri)) })
                }
            }
        }
        else -> {
            null
        }
    }

    // TakePicture writes the image into the Uri it was launched with and returns only whether that
    // worked.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
    ) { success ->
        if (success) {
            coroutineScope.launch {
                // Reads the Uri that the permission callback stored just before launching the
                // camera.
                val attachment = cameraImageUri?.let { uri ->
                    Attachment(uri, context.contentResolver.getType(uri))
                }
                onAttachmentsUpdated(listOfNotNull(attachment))
                // Cleared after delivery so a later capture cannot reuse a stale Uri.
                cameraImageUri = null
            }
        }
    }

    // The camera starts only after the permission is granted; a denial ends the flow with nothing
    // delivered.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        if (isGranted) {
            coroutineScope.launch {
                // If createFileUri returns null, the camera is not launched and no state changes.
                context.createFileUri()?.let { photoUri ->
                    cameraImageUri = photoUri
                    cameraLauncher.launch(photoUri)
                }
            }
        }
    }

    // The launchers above are registered whether or not the menu is shown, so results still arrive
    // after onDismiss has hidden it.
    if (show) {
        BottomDialogContainer(
            properties = properties,
            onDismiss = onDismiss,
            content = {
                CardMenuItem(
                    textId = R.string.smi_feed_action_menu_photo_send,
                    leadingIcon = { PhotoIcon() },
                    showDivider = true,
                    onClick = {
                        context.launchMenuAction(availableItems, showSnackBar) {
                            // Limits the picker to images; the gate only runs this block for room
                            // 1 to 5, which are exactly the cases where the launcher is not null.
                            photoPickerLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                        }
                        onDismiss()
                    },
                )

                CardMenuItem(
                    textId = R.string.smi_feed_action_menu_photo_take,
                    leadingIcon = { CameraIcon() },
                    showDivider = true,
                    onClick = {
                        context.launchMenuAction(availableItems, showSnackBar) {
                            // Starts the permission, file Uri and camera sequence; the menu closes
                            // right after, whatever the outcome.
                            cameraPermissionLauncher.launch(CAMERA_PERMISSION)
                        }
                        onDismiss()
                    },
                )

                CardMenuItem(
                    textId = R.string.smi_feed_action_menu_file_send,
                    leadingIcon = { FileIcon() },
                    onClick = {
                        context.launchMenuAction(availableItems, showSnackBar) {
                            // Offers every MIME type listed by SupportedFileType.flatMapValues.
                            filePickerLauncher.launch(SupportedFileType.flatMapValues)
                        }
                        onDismiss()
                    },
                )
            },
        )
    }
}

/**
 * Clamps into 0..max, so a negative count cannot give more than max and an over-full count gives 0
 * rather than a negative number.
 */
private fun availableAttachmentRoom(
    currentAttachmentsSize: Int,
    max: Int = 5,
): Int {
    return (max - currentAttachmentsSize).coerceIn(0, max)
}

private fun Context.launchMenuAction(
    availableItems: Int,
    showSnackBar: (String) -> Unit,
    launchBlock: () -> Unit,
) {
    // This range matches the non-null branches of the photo picker selection.
    if (availableItems in 1..5) {
        launchBlock()
        return
    }
    // Room 0 shows the limit message instead of launching anything.
    showSnackBar(getString(R.string.smi_alert_attachment_limit_reached))
}

@Composable
private fun BottomDialogContainer(
    properties: DialogProperties,
    onDismiss: () -> Unit,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Outside taps and back presses follow the given properties and route to onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties,
        content = {
            // Lighten the scrim behind the dialog
            (LocalView.current.parent as? DialogWindowProvider)?.window?.setDimAmount(0.2f)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SMIDimens.Padding.dp8),
                contentAlignment = Alignment.Center,
                content = {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8),
                        horizontalAlignment = Alignment.End,
                        content = {
                            CardMenu(content = content)

                            CardMenu(
                                content = {
                                    CardMenuItem(
                                        text = stringResource(R.string.smi_action_cancel),
                                        onClick = onDismiss,
                                        textStyle = MaterialTheme.typography.labelLarge,
                                    )
                                },
                            )
                        },
                    )
                },
            )
        },
    )
}

/**
 * Uses count 0, which gives room 5 and the multi-image picker, with dismissal turned off so the
 * preview stays open.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun BottomActionMenuPreview() {
    SMITheme {
        BottomSheetMenu(
            show = true,
            currentAttachmentsSize = 0,
            onDismiss = {},
            onAttachmentsUpdated = {},
            showSnackBar = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        )
    }
}
