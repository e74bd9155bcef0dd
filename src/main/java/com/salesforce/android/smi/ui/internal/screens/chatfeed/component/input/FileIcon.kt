/*
 * Draws the icons used for attachments. FileIcon shows a file icon tinted by MIME type, with an
 * optional one-line name below it; PhotoIcon and CameraIcon show fixed-size menu icons. FileIcon
 * maps mimeType through SupportedFileType.fromValue to a branding colour and falls back to the
 * common call-to-action text colour. PhotoIcon and CameraIcon both go through the private
 * MenuIcon, so they share its size and default tint.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.SupportedFileType
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * A document icon in the colour of the file's kind ([mimeType]), labelled with [fileName] when one
 * is given.
 */
@Composable
internal fun FileIcon(
    modifier: Modifier = Modifier,
    mimeType: String? = null,
    fileName: String? = null,
    contentDescription: String? = null,
) {
    val colors = MaterialTheme.branding.chatFeed
    // A null mimeType, and any fromValue result not listed below, gets the common ctaButtonsText
    // colour.
    val tint = when (mimeType?.let { SupportedFileType.fromValue(it) }) {
        SupportedFileType.CSV -> colors.fileIconCsv
        SupportedFileType.XML -> colors.fileIconXml
        SupportedFileType.WORD -> colors.fileIconWord
        SupportedFileType.TEXT -> colors.fileIconTxt
        SupportedFileType.EXCEL -> colors.fileIconXls
        else -> MaterialTheme.branding.common.ctaButtonsText
    }
    // The dp4 gap appears only when a name is shown. The icon and name are centred vertically
    // within whatever height the caller's modifier gives.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.InsertDriveFile,
            contentDescription = contentDescription,
            modifier = Modifier.size(SMIDimens.Icon.dp32),
            tint = tint,
        )
        fileName?.let {
            // The name is kept to one ellipsised line, so a long file name cannot wrap and make
            // the column taller.
            Text(text = it, style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
internal fun PhotoIcon() = MenuIcon(Icons.Filled.Image)

@Composable
internal fun CameraIcon() = MenuIcon(Icons.Filled.PhotoCamera)

@Composable
private fun MenuIcon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, tint: Color = MaterialTheme.branding.common.ctaButtonsText) {
    // Menu icons have no content description and use the Icon.dp24 size, where FileIcon uses dp32.
    Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(SMIDimens.Icon.dp24), tint = tint)
}
