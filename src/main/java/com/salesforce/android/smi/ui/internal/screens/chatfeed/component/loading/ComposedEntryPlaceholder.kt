/*
 * Draws a shimmering skeleton of one chat entry while the feed loads. ComposedMessageContainer
 * positions the entry's three slots: an avatar circle, a bubble of the given width and height, and
 * a row of two footer bars. The single isOutboundEntry flag picks the side for the container, the
 * bubble and the footer alignment, so all three stay consistent. Two private previews render each
 * side inside SMITheme.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposedMessageContainer
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.MessageBubblePlaceholder
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import kotlin.random.Random

/**
 * Preview of the outbound side; the annotation keeps it out of coverage reports.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ComposedEntryContainerPlaceholderLocalPreview() {
  SMITheme {
    ComposedEntryPlaceholder(isOutboundEntry = true)
  }
}

/**
 * Preview of the other side, with isOutboundEntry false.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun ComposedEntryContainerPlaceholderRemotePreview() {
  SMITheme {
    ComposedEntryPlaceholder(isOutboundEntry = false)
  }
}

/**
 * The default side comes from Random.nextBoolean() each time a call omits the argument. A list of
 * placeholders therefore mixes sides, but callers that need a side to stay the same across
 * recompositions must pass it.
 */
@Composable
fun ComposedEntryPlaceholder(
    isOutboundEntry: Boolean = Random.nextBoolean(),
    width: Dp = SMIDimens.Size.dp256,
    height: Dp = SMIDimens.Size.dp48,
) {
  Column(
      verticalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
      horizontalAlignment = Alignment.Start,
  ) {
    // The flag goes in as isParticipantLeading here and as isLocal to the bubble, keeping both
    // tied to one choice.
    ComposedMessageContainer(
      isParticipantLeading = isOutboundEntry,
      avatar = { AvatarPlaceholder() },
      footer = {
        // Footer lines sit under the bubble, indented past the avatar and aligned to the sender's side
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(
              start = SMIDimens.Icon.dp32 + SMIDimens.Padding.dp8,
              top = SMIDimens.Padding.dp4,
            ),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.spacedBy(
            space = SMIDimens.Padding.dp4,
            alignment = if (isOutboundEntry) Alignment.End else Alignment.Start,
          ),
        ) {
          // Two 48 dp bars with a 4 dp gap span 100 dp, pushed to the end or the start by the
          // row's arrangement.
          FooterPlaceholder()
          FooterPlaceholder()
        }
      },
      bubble = {
        MessageBubblePlaceholder(
          isLocal = isOutboundEntry,
          width = width,
          height = height,
        )
      },
    )
  }
}

@Composable
private fun FooterPlaceholder() {
  val branding = MaterialTheme.branding
  // A 16 dp corner radius is larger than half of the 12 dp height, so both ends come out fully
  // rounded.
  Spacer(
    Modifier
      .size(SMIDimens.Size.dp48, SMIDimens.Size.dp12)
      .shimmerBackground(
        color = branding.loading.textPlaceholder,
        shape = RoundedCornerShape(SMIDimens.Radius.dp16),
      ),
  )
}

@Composable
private fun AvatarPlaceholder() {
  val branding = MaterialTheme.branding
  // This 32 dp size matches the footer's 40 dp start inset (32 plus 8), which keeps the footer
  // bars clear of the avatar.
  Spacer(
    Modifier
      .size(SMIDimens.Icon.dp32)
      .shimmerBackground(
        color = branding.loading.avatar,
        shape = CircleShape,
      ),
  )
}
