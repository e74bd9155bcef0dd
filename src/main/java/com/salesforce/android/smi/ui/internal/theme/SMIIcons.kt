/*
 * Supplies the chat UI's icons as Compose painters and makes them available to the composition
 * tree. An app can pass its own ImageVector for any icon to the SMIIcons constructor, and the
 * other icons keep their Material defaults. Each getter turns its vector into a painter with
 * rememberVectorPainter, so it can only be read inside a composable. LocalSMIIcons falls back to
 * the shared defaultIcons instance, and the theme provides the app's set in its place.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/**
 * The icons of the chat screens. Each is given as a vector and drawn through a painter that lives
 * as long as the composition that reads it.
 */
class SMIIcons(
    private val addVector: ImageVector = Icons.Filled.Add,
    private val arrowBackVector: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    private val bannerBusinessHoursVector: ImageVector = Icons.Filled.Schedule,
    private val bannerConnectionVector: ImageVector = Icons.Filled.Wifi,
    private val botAvatarVector: ImageVector = Icons.Filled.SmartToy,
    private val cancelVector: ImageVector = Icons.Filled.Close,
    private val checkVector: ImageVector = Icons.Filled.Check,
    private val chevronEndVector: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    private val deleteVector: ImageVector = Icons.Filled.Delete,
    private val errorVector: ImageVector = Icons.Filled.Error,
    private val formVector: ImageVector = Icons.Filled.CheckCircle,
    private val noSearchVector: ImageVector = Icons.Filled.SearchOff,
    private val placeholderImageVector: ImageVector = Icons.Filled.Image,
    private val sendVector: ImageVector = Icons.AutoMirrored.Filled.Send,
    private val userAvatarVector: ImageVector = Icons.Filled.Person,
) {
    /**
     * Each getter calls rememberVectorPainter on every read, so the painter is remembered at the
     * call site rather than stored on this object. Reading the same icon in two places creates two
     * painters, each living as long as its own call site stays in the composition.
     */
    val add: Painter @Composable get() = rememberVectorPainter(addVector)
    val arrowBack: Painter @Composable get() = rememberVectorPainter(arrowBackVector)
    val bannerBusinessHours: Painter @Composable get() = rememberVectorPainter(bannerBusinessHoursVector)
    val bannerConnection: Painter @Composable get() = rememberVectorPainter(bannerConnectionVector)
    val botAvatar: Painter @Composable get() = rememberVectorPainter(botAvatarVector)
    val cancel: Painter @Composable get() = rememberVectorPainter(cancelVector)
    val check: Painter @Composable get() = rememberVectorPainter(checkVector)
    val chevronEnd: Painter @Composable get() = rememberVectorPainter(chevronEndVector)
    val delete: Painter @Composable get() = rememberVectorPainter(deleteVector)
    val error: Painter @Composable get() = rememberVectorPainter(errorVector)
    val form: Painter @Composable get() = rememberVectorPainter(formVector)
    val noSearch: Painter @Composable get() = rememberVectorPainter(noSearchVector)
    val placeholderImage: Painter @Composable get() = rememberVectorPainter(placeholderImageVector)
    val send: Painter @Composable get() = rememberVectorPainter(sendVector)
    val userAvatar: Painter @Composable get() = rememberVectorPainter(userAvatarVector)
}

/** The icons used when the app sets none. */
val defaultIcons: SMIIcons = SMIIcons()

/**
 * This is a static composition local. Providing a new value recomposes the whole subtree under the
 * provider instead of tracking single readers, which fits a set given once per theme. Readers with
 * no provider above them get defaultIcons.
 */
internal val LocalSMIIcons = staticCompositionLocalOf { defaultIcons }
