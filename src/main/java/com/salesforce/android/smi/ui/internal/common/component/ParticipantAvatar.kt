/*
 * Draws round participant avatars in Compose. ParticipantAvatar picks the content for a role type
 * and places it in a fixed-size container whose semantics are cleared. Agents, and any role not
 * matched explicitly, show initials whose font shrinks over repeated layout passes until it fits
 * the circle. Chatbots and end users show tinted theme icons. ParticipantMoreAvatar reuses the
 * same container for an add icon, and the previews show each variant inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.initials
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Logs each shrink step of the initials fit loop at INFO level.
 */
private val logger = Logger.getLogger("ParticipantAvatar")
/**
 * Floor for the fit loop: once the font size is at or below this value, overflowing text is
 * accepted and drawn. Starting from 32.sp with a 0.85 factor, 12 shrinks give about 4.55.sp and a
 * 13th gives about 3.87.sp, so the loop stops there.
 */
private val MIN_FONT_SIZE = 4.sp

/**
 * Public entry point. The textStyle font size is only a starting value that AgentAvatar shrinks to
 * fit, and the colors default to the chat feed branding.
 */
@Composable
public fun ParticipantAvatar(
    name: String,
    roleType: ParticipantRoleType,
    isVisible: Boolean = true,
    size: Dp = SMIDimens.Icon.dp32,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge.copy(fontSize = 32.sp),
    foregroundColor: Color = MaterialTheme.branding.chatFeed.avatarForeground,
    backgroundColor: Color = MaterialTheme.branding.chatFeed.avatarBackground,
) {
    AvatarContainer(size) {
        // When isVisible is false the container still takes up a size-by-size square with nothing
        // in it, so rows of avatars keep their alignment.
        if (isVisible) {
            when (roleType) {
                ParticipantRoleType.Agent -> AgentAvatar(name = name, size = size, textStyle = textStyle, foregroundColor = foregroundColor, backgroundColor = backgroundColor)
                ParticipantRoleType.Chatbot -> ChatBotAvatar(size = size, foregroundColor = foregroundColor, backgroundColor = backgroundColor)
                ParticipantRoleType.EndUser -> EndUserAvatar(size = size, foregroundColor = foregroundColor, backgroundColor = backgroundColor)
                else -> AgentAvatar(name = name, size = size, textStyle = textStyle, foregroundColor = foregroundColor, backgroundColor = backgroundColor)
            }
        }
    }
}

/**
 * Fixed-size box around every avatar. clearAndSetSemantics with an empty block replaces the
 * semantics of the whole subtree, so child content descriptions are not exposed on their own.
 */
@Composable
private fun AvatarContainer(
    size: Dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.clearAndSetSemantics { }.size(size),
    ) {
        content()
    }
}

/**
 * Shows initials in a filled circle and fits them by feedback. Each overflowing layout shrinks
 * currentStyle, which recomposes and lays the text out again. The text stays invisible until the
 * first layout that fits.
 */
@Composable
private fun AgentAvatar(
    name: String,
    size: Dp,
    textStyle: TextStyle,
    foregroundColor: Color,
    backgroundColor: Color,
) {
    val initials = name.initials

    // remember has no keys, so the first textStyle and its shrunk copies persist for as long as
    // this composable stays in the composition. A later textStyle argument is not picked up.
    var currentStyle by remember { mutableStateOf(textStyle) }
    // Hide text until we know it fits to prevent "flashing"
    var isReadyToDraw by remember { mutableStateOf(false) }

    // Only drawing is skipped, not layout. The text is still measured while hidden, so
    // onTextLayout keeps receiving results.
    val modifier = Modifier
        .drawWithContent {
            if (isReadyToDraw) drawContent()
        }

    // The circle's size bounds the Text's constraints, so overflow is measured against the avatar
    // and not against the initials' natural size.
    Box(
        modifier = Modifier
            .background(backgroundColor, CircleShape)
            .size(size),
        contentAlignment = Alignment.Center,
    ) {
        // softWrap = false and maxLines = 1 keep the initials on one line. Text that is too wide
        // overflows instead of wrapping, and that overflow triggers a shrink.
        Text(
            text = initials,
            modifier = modifier,
            color = foregroundColor,
            textAlign = TextAlign.Center,
            lineHeight = currentStyle.lineHeight,
            softWrap = false,
            maxLines = 1,
            onTextLayout = { textLayoutResult ->
                when {
                    // Too big: the text doesn't fit inside the avatar, so shrink it and lay out again.
                    currentStyle.fontSize > MIN_FONT_SIZE && textLayoutResult.run { didOverflowWidth || didOverflowHeight } -> {
                        // Reached only while the font is still above MIN_FONT_SIZE and the layout
                        // overflowed in either direction.
                        logger.log(Level.INFO, "Overflow. Apply Scale: ${currentStyle.fontSize}")
                        // Setting state triggers a recomposition and a new layout pass, which
                        // calls onTextLayout again. The loop ends when the text fits or hits the
                        // floor.
                        currentStyle = currentStyle.scale()
                    }

                    // The text fits.
                    else -> {
                        // The first time it fits, shrink it once more so it sits padded inside the circle.
                        if (!isReadyToDraw) {
                            // Runs only once, because isReadyToDraw is set right after. Text that
                            // fits at 32.sp is drawn at 27.2.sp.
                            logger.log(Level.INFO, "Avatar fits. Apply Padding")
                            currentStyle = currentStyle.scale()
                        }
                        // From here on the text is drawn and no further padding shrink happens. A
                        // later overflow can still shrink it again.
                        isReadyToDraw = true
                    }
                }
            },
            style = currentStyle,
        )
    }
}

// Scales font size and line height by the factor and centers the text; the default factor shrinks it.
private fun TextStyle.scale(scaleFactor: Float = 0.85f): TextStyle =
    copy(
        fontSize = fontSize * scaleFactor,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight * scaleFactor,
    )

/**
 * Fills the whole square with the circle and the bot icon. Unlike EndUserAvatar it adds no inner
 * padding.
 */
@Composable
private fun ChatBotAvatar(
    size: Dp,
    foregroundColor: Color,
    backgroundColor: Color,
) {
    // The contentDescription is cleared by AvatarContainer's semantics when this is shown through
    // ParticipantAvatar.
    Icon(
        painter = MaterialTheme.icons.botAvatar,
        contentDescription = stringResource(R.string.smi_message_search_agent_bot_accessibility),
        modifier = Modifier
            .size(size)
            .background(backgroundColor, CircleShape),
        tint = foregroundColor.tintable(MaterialTheme.icons.botAvatar),
    )
}

/**
 * Padding comes after background in the modifier chain. The circle therefore covers the full size
 * while the icon is drawn 8dp inset.
 */
@Composable
private fun EndUserAvatar(
    size: Dp,
    foregroundColor: Color,
    backgroundColor: Color,
) {
    Icon(
        painter = MaterialTheme.icons.userAvatar,
        contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
        modifier = Modifier
            .size(size)
            .background(backgroundColor, CircleShape)
            .padding(SMIDimens.Padding.dp8),
        tint = foregroundColor.tintable(MaterialTheme.icons.userAvatar),
    )
}

/**
 * Previews initials of different widths and one 90.dp avatar to exercise the fit loop. Vertical
 * centering lines up the mixed sizes.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun EndUserAvatarPreview() {
    SMITheme {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ParticipantAvatar(name = "A", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "ABC", ParticipantRoleType.Agent, isVisible = true, size = 90.dp)
            ParticipantAvatar(name = "BBQ", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC1", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC2", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC3", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "123", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "####,", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "DD", ParticipantRoleType.Agent)
        }
    }
}

/**
 * Avatar with an add icon that uses the branding colors directly, with no color overrides. It is
 * inset by 4dp inside the circle.
 */
@Composable
public fun ParticipantMoreAvatar(
    size: Dp = SMIDimens.Icon.dp32,
) {
    AvatarContainer(size) {
        Icon(
            painter = MaterialTheme.icons.add,
            contentDescription = stringResource(R.string.smi_message_search_user_avatar_accessibility),
            modifier = Modifier
                .size(size)
                .background(MaterialTheme.branding.chatFeed.avatarBackground, CircleShape)
                .padding(SMIDimens.Padding.dp4),
            tint = MaterialTheme.branding.chatFeed.avatarForeground.tintable(MaterialTheme.icons.add),
        )
    }
}

/**
 * Same set of names at the default size in a plain Row, so avatars are top-aligned.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun ParticipantAvatarPreview() {
    SMITheme {
        Row {
            ParticipantAvatar(name = "A", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "ABC", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "BBQ", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC1", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC2", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "CC3", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "123", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "####,", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "DD", ParticipantRoleType.Agent)
        }
    }
}

/**
 * Shows the agent, chatbot, end user and add avatars side by side at 48.dp to compare them.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun ParticipantAvatarMiniPreview() {
    SMITheme {
        Box(modifier = Modifier.padding(all = 32.dp)) {
            Row {
                ParticipantAvatar(name = "A", ParticipantRoleType.Agent, size = 48.dp)
                ParticipantAvatar(name = "A", ParticipantRoleType.Chatbot, size = 48.dp)
                ParticipantAvatar(name = "A", ParticipantRoleType.EndUser, size = 48.dp)
                ParticipantMoreAvatar(size = 48.dp)
            }
        }
    }
}

// Each Participant Avatar
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun ParticipantAvatarSinglePreview() {
    SMITheme {
        Row {
            ParticipantAvatar(name = "A", ParticipantRoleType.Agent)
            ParticipantAvatar(name = "A", ParticipantRoleType.EndUser)
        }
    }
}

/**
 * Chatbot alone. The name is passed but not used for this role.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun ParticipantAvatarBotPreview() {
    SMITheme {
        Row {
            ParticipantAvatar(name = "A", ParticipantRoleType.Chatbot)
        }
    }
}

/**
 * Add avatar at its default 32dp size.
 */
@ExcludeFromJacocoGeneratedReport
@Preview(showBackground = true)
@Composable
private fun ParticipantMorePreview() {
    SMITheme {
        Row {
            ParticipantMoreAvatar()
        }
    }
}
