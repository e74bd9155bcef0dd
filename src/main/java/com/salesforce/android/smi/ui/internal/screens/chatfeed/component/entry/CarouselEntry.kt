/*
 * Renders a carousel chat message as a horizontally paged strip of cards, with a row of clickable
 * indicator dots beneath it. CarouselEntry reads the first selected option id from the reply
 * message to choose the starting page. It hands each page's item to CarouselCardItem, which
 * derives the same selection again to draw a highlight border, a dimmed image with a check mark
 * and a disabled action button. The pager state created in CarouselEntry is shared with
 * IndicatorDots, which reads the current page to colour the dots and animates the pager to a
 * tapped dot. A choice leaves this code only through onSelection, called with the first
 * interaction item of a card.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.common.domain.extensions.findImageByInteractionItem
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.common.domain.extensions.tintable
import com.salesforce.android.smi.ui.internal.common.domain.imageLoader.imageLoader
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding
import com.salesforce.android.smi.ui.internal.theme.icons

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.absoluteValue

/**
 * Shows the items of a carousel in a horizontal pager with indicator dots below it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselEntry(
    modifier: Modifier = Modifier,
    carousel: ChoicesFormat.CarouselFormat,
    reply: Message?,
    onSelection: (OptionItem) -> Unit,
    activeColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorActive,
    inactiveColor: Color = MaterialTheme.branding.carousel.carouselProgressIndicatorInActive,
    dotSize: Dp = 11.dp,
) {
    // The pager's pageCount lambda reads this list, so the page count and the number of dots both
    // equal items.size.
    val items = carousel.items

    // Only a ChoicesResponseSelectionsFormat reply yields an id, and only its first selected
    // option counts. A null reply, other content types or an empty selection list all give null.
    val selectedOptionId: String? =
        reply?.content
            ?.let { it as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat }
            ?.selectedOptions
            ?.firstOrNull()
            ?.optionId

    // Dot clicks run outside any coroutine, so this scope, which is tied to the composition, lets
    // IndicatorDots launch the suspending scroll animation. The scope is cancelled when
    // CarouselEntry leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // With no reply the carousel opens on the first card. Otherwise it opens on the first item
    // whose interaction items contain the selected id. For example, an option held by the third
    // item gives page 2.
    val initialIndex = if (selectedOptionId == null) {
        0
    } else {
        items.indexOfFirst { item ->
            item.interactionItems.any { it.optionId == selectedOptionId }
        }
    }

    // initialPage is used only when the state is first remembered. pageCount is read lazily
    // through the lambda.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { items.size },
    )

    // The column's width is fixed at dp256. The caller's modifier is applied to the inner row, the
    // pager, each page box and the dots instead of to this column.
    Column(
        modifier = Modifier.width(SMIDimens.Size.dp256),
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
        ) {
            // Each page is scaled and faded by its distance from the current page, so neighbouring
            // cards show smaller and fainter at the edges.
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .weight(1f)
                    .semantics {
                        // A polite live region lets accessibility services announce page changes
                        // without interrupting speech already in progress.
                        liveRegion = LiveRegionMode.Polite
                        // Treat the pager as one traversal group for accessibility services.
                        isTraversalGroup = true
                    },
            ) { page ->
                val pageOffset =
                    ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                // This is for getting the visual effect for the scaling down of surrounding cards.
                val scale = (1f - pageOffset) * 0.25f + 0.75f

                // pageOffset is the page's distance from the current page in pages, including the
                // fraction while a swipe is in progress, and scale = 0.75 + 0.25 × (1 − offset).
                // The current page (offset 0) gets 1.0, a neighbour (offset 1) gets 0.75 and a
                // half-swiped page (offset 0.5) gets 0.875. Alpha uses the same value clamped to
                // 0..1, so a page at offset 4 or more is fully transparent.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            // Both axes use the same factor, so a card keeps its aspect ratio
                            // while it shrinks.
                            scaleX = scale
                            scaleY = scale
                        }
                        // This is the alpha for hiding the preview of the card.
                        .alpha(alpha = scale.coerceIn(0f, 1f))
                        .clip(
                            RoundedCornerShape(SMIDimens.Radius.dp16),
                        ),
                ) {
                    // The raw reply is passed down so each card can work out on its own whether it
                    // holds the selected option.
                    CarouselCardItem(
                        cornerRadius = SMIDimens.Radius.dp16,
                        modifier = modifier,
                        asset = carousel.findImageByInteractionItem(items[page]),
                        interactions = items[page],
                        onSelection = onSelection,
                        message = reply,
                    )
                }
            }
        }
        // IndicatorDots gets the same pagerState, so swiping updates the dots and tapping a dot
        // moves the pager.
        IndicatorDots(
            modifier = modifier,
            items = items,
            pagerState = pagerState,
            activeColor = activeColor,
            inactiveColor = inactiveColor,
            dotSize = dotSize,
            coroutineScope = coroutineScope,
        )
    }
}

/** The cards of the preview carousel. */
private val previewItems: List<TitleItem.TitleItemWithInteractions>
    get() = (PreviewTestData.carouselEntry.message?.content as ChoicesFormat.CarouselFormat).items

/**
 * Preview with every sample card and no reply, so no card is highlighted and all buttons are
 * enabled.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CarouselEntryPreview() {
    SMITheme {
        CarouselEntry(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SMIDimens.Padding.dp8),
            carousel = ChoicesFormat.CarouselFormat(
                previewItems,
            ),
            reply = null,
            onSelection = { },
            activeColor = MaterialTheme.branding.carousel.carouselProgressIndicatorActive,
            inactiveColor = MaterialTheme.branding.carousel.carouselProgressIndicatorInActive,
            dotSize = 11.dp,
        )
    }
}

/**
 * Preview with a single card, showing a one-page pager and a single dot.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun CarouselEntryShortPreview() {
    SMITheme {
        CarouselEntry(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SMIDimens.Padding.dp8),
            carousel = ChoicesFormat.CarouselFormat(
                previewItems.take(1),
            ),
            reply = null,
            onSelection = { },
            activeColor = MaterialTheme.branding.carousel.carouselProgressIndicatorActive,
            inactiveColor = MaterialTheme.branding.carousel.carouselProgressIndicatorInActive,
            dotSize = 11.dp,
        )
    }
}

/**
 * Draws one fixed-size card of 240 × 350 dp, with an image area above a text and button area. It
 * is highlighted when the reply selected one of its options.
 */
@Composable
private fun CarouselCardItem(
    cornerRadius: Dp,
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    interactions: TitleItem.TitleItemWithInteractions,
    onSelection: (OptionItem) -> Unit,
    message: Message?,
) {
    // The same derivation as in CarouselEntry, repeated here because this function receives only
    // the message.
    val selectedOptionId: String? =
        message?.content
            ?.let { it as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat }
            ?.selectedOptions
            ?.firstOrNull()
            ?.optionId
    // The card counts as selected if any of its interaction items carries the id, not only the
    // first item that is shown as the button.
    val isSelected = interactions.interactionItems.any {
        it.optionId == selectedOptionId
    }

    // When the card is not selected, a zero width and Color.Unspecified make the border draw
    // nothing while the modifier chain stays the same.
    val strokeWidth = if (isSelected) SMIDimens.Stroke.dp3 else SMIDimens.zero
    val strokeColor = if (isSelected) {
        MaterialTheme.branding.carousel.carouselSelectedHighlight
    } else {
        Color.Unspecified
    }

    // The border comes after the padding, so it outlines the card inside the 8 dp gap. It uses the
    // same corner radius as the card shape so it follows the rounded corners.
    ElevatedCard(
        modifier = Modifier
            .width(SMIDimens.Size.dp240)
            .height(SMIDimens.Size.dp350)
            .padding(SMIDimens.Padding.dp8)
            .border(
                width = strokeWidth,
                color = strokeColor,
                shape = RoundedCornerShape(cornerRadius),
            ),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.branding.carousel.carouselBackground),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = SMIDimens.Elevation.default),
    ) {
        // The image and the text column stack vertically in the card's column scope. The image box
        // claims 60% of the height first.
        CarouselImage(modifier, asset = asset, isSelected = isSelected)
        CarouselTextColumn(interactions, modifier, onSelection, reply = message)
    }
}

/**
 * Shows the card's image, or a placeholder icon when there is none. A selected card gets a check
 * mark centred on top.
 */
@Composable
private fun CarouselImage(
    modifier: Modifier,
    asset: FileAsset.ImageAsset?,
    isSelected: Boolean,
) {
    val context = LocalContext.current
    // fillMaxHeight(0.6f) measures against the space the card gives, so the image area is 60% of
    // the card's height.
    Box(
        modifier = modifier
            .background(MaterialTheme.branding.carousel.carouselImageBackground)
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The loaded image is used only when both the asset and its file are non-null. Otherwise
        // the placeholder icon is tinted with the disabled-button colour.
        if (asset?.file != null) {
            // A selected card's image is dimmed to 0.2 alpha, so the check icon drawn after it in
            // the same centred box stands out.
            AsyncImage(
                model = asset.file,
                contentDescription = stringResource(R.string.smi_carousel_image_accessibility),
                imageLoader = context.imageLoader,
                modifier = modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
                alpha = if (isSelected) 0.2f else 1f,
            )
        } else {
            Icon(
                painter = MaterialTheme.icons.placeholderImage,
                contentDescription = stringResource(R.string.smi_carousel_image_placeholder_accessibility),
                modifier = Modifier.size(SMIDimens.Icon.dp72),
                tint = MaterialTheme.branding.carousel.carouselButtonTextDisabled.tintable(
                    MaterialTheme.icons.placeholderImage,
                ),
            )
        }
        // Declared after the image, so it draws on top of it, centred by the box's
        // contentAlignment.
        if (isSelected) {
            // The background comes before the padding, so the circle fills the full 32 dp and the
            // check glyph is inset 4 dp inside it.
            Icon(
                painter = MaterialTheme.icons.check,
                contentDescription = stringResource(R.string.smi_carousel_selected_icon_accessibility),
                modifier = Modifier
                    .size(SMIDimens.Icon.dp32)
                    .background(
                        color = MaterialTheme.branding.carousel.carouselSelectedIconBackground,
                        shape = CircleShape,
                    ).padding(SMIDimens.Padding.dp4),
                tint = MaterialTheme.branding.carousel.carouselSelectedIconForeground.tintable(
                    MaterialTheme.icons.check,
                ),
            )
        }
    }
}

/**
 * Lays out the title and subtitle, with a single action button pinned to the bottom of the card.
 */
@Composable
private fun CarouselTextColumn(
    interactions: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onSelection: (OptionItem) -> Unit,
    reply: Message?,
) {
    // Arrangement.Bottom together with the weighted inner column pushes the button to the bottom.
    // The titles are centred in the space that is left.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = SMIDimens.Padding.dp8, start = SMIDimens.Padding.dp8, end = SMIDimens.Padding.dp8),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With fill set to true, this column takes all the height the button does not use, even
        // when the text is short.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is kept to one line and ellipsized, so long titles cannot push the button
            // out of the fixed-height card.
            Text(
                text = interactions.titleItem.title,
                modifier = modifier.padding(bottom = SMIDimens.Padding.dp2),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall,
            )

            // The subtitle is optional. When present it is capped at three lines.
            interactions.titleItem.subTitle?.let {
                Text(
                    text = it,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Only the first interaction item becomes a button. An empty list shows no button, so the
        // card cannot be chosen from here.
        val option = interactions.interactionItems.firstOrNull()
        if (option != null) {
            // Enabled only while there is no reply. Once any reply exists, every card's button is
            // disabled, not just the selected card's.
            TextButton(
                onClick = { onSelection(option) },
                modifier = modifier,
                enabled = reply == null,
            ) {
                Text(
                    text = option.titleItem.title,
                    color = if (reply == null) {
                        MaterialTheme.branding.carousel.carouselButtonText
                    } else {
                        MaterialTheme.branding.carousel.carouselButtonTextDisabled
                    },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Draws one dot per carousel item and highlights the dot of the current page. Tapping a dot
 * animates the shared pager to that page.
 */
@Composable
private fun IndicatorDots(
    modifier: Modifier,
    items: List<TitleItem.TitleItemWithInteractions>,
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    dotSize: Dp,
    coroutineScope: CoroutineScope,
) {
    // Page numbers are 1-based for speech. currentPage 0 with three items passes 1 and 3.
    val pageIndicatorDescription = stringResource(
        R.string.smi_carousel_indicator_accessibility,
        pagerState.currentPage + 1,
        items.size,
    )

    // Merging the descendants makes accessibility services read the row as one node with the
    // page-position description.
    Row(
        modifier = modifier
            .wrapContentSize()
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = pageIndicatorDescription
            },
        horizontalArrangement = Arrangement.Center,
    ) {
        // One dot per index, so the dots always match pageCount, which is items.size.
        items.indices.forEach { index ->
            val isActive = pagerState.currentPage == index
            // A dot is active only when its index equals currentPage. Every other dot uses the
            // inactive colour.
            val color = if (isActive) activeColor else inactiveColor

            // Each dot also gets its own 1-based position for its label. The index is a stable
            // loop value, so the string follows the item order.
            val scrollDescription = stringResource(
                R.string.smi_carousel_indicator_dot_accessibility,
                index + 1,
                items.size,
            )

            // The padding comes before the clip, so the spacing stays outside the circle. The clip
            // comes before the background, so the fill and the click ripple are round.
            Box(
                modifier = Modifier
                    .padding(SMIDimens.Padding.dp2)
                    .clip(CircleShape)
                    .size(dotSize)
                    .background(color)
                    .clickable {
                        // animateScrollToPage suspends, so it is launched in the remembered scope
                        // rather than called from the click lambda.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    }
                    .semantics {
                        // Each dot carries its own label with its page position, taken from
                        // scrollDescription above.
                        contentDescription = scrollDescription
                    },
            )
        }
    }
}
