/*
 * Holds the twelve colors used to draw a carousel and offers two ways to fill them: a secondary
 * constructor that derives every color from a shared SMIColorTokens palette, and a composable
 * factory that reads each color from its own Android color resource. Because it is a data class,
 * callers can start from either source and override single colors with copy().
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

data class CarouselBranding(
    val carouselTitleText: Color,
    val carouselSubTitleText: Color,
    val carouselButtonText: Color,
    val carouselButtonTextDisabled: Color,
    val carouselButtonBackground: Color,
    val carouselBackground: Color,
    val carouselProgressIndicatorActive: Color,
    val carouselProgressIndicatorInActive: Color,
    val carouselSelectedHighlight: Color,
    val carouselSelectedIconForeground: Color,
    val carouselSelectedIconBackground: Color,
    val carouselImageBackground: Color,
) {
    /**
     * Maps palette tokens to carousel roles, so several fields share one token. For example,
     * secondary feeds the button text, the active progress indicator, the selected highlight and
     * the selected icon background, while onBackground feeds both the disabled button text and the
     * inactive indicator. Changing one token therefore recolors every role tied to it. With no
     * argument, the palette comes from SMIColorTokens().
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        carouselTitleText = colorTokens.onPrimary,
        carouselSubTitleText = colorTokens.onPrimary,
        carouselButtonText = colorTokens.secondary,
        carouselButtonTextDisabled = colorTokens.onBackground,
        carouselButtonBackground = colorTokens.surface,
        carouselBackground = colorTokens.surface,
        carouselProgressIndicatorActive = colorTokens.secondary,
        carouselProgressIndicatorInActive = colorTokens.onBackground,
        carouselSelectedHighlight = colorTokens.secondary,
        carouselSelectedIconForeground = colorTokens.onSecondary,
        carouselSelectedIconBackground = colorTokens.secondary,
        carouselImageBackground = colorTokens.primary,
    )

    companion object {
        // Must be called from a composable, since colorResource reads the current context's
        // resources. Unlike the token constructor, each color here comes from its own resource, so
        // one role can be changed without affecting the others.
        @Composable
        fun defaultCarouselBranding(): CarouselBranding {
            return CarouselBranding(
                carouselTitleText = colorResource(id = R.color.smi_carousel_title_text),
                carouselSubTitleText = colorResource(id = R.color.smi_carousel_sub_title_text),
                carouselButtonText = colorResource(id = R.color.smi_carousel_button_text),
                carouselButtonTextDisabled = colorResource(id = R.color.smi_carousel_button_text_disabled),
                carouselButtonBackground = colorResource(id = R.color.smi_carousel_button_background),
                carouselBackground = colorResource(id = R.color.smi_carousel_background),
                carouselProgressIndicatorActive = colorResource(id = R.color.smi_carousel_progress_indicator_active),
                carouselProgressIndicatorInActive = colorResource(id = R.color.smi_carousel_progress_indicator_inactive),
                carouselSelectedHighlight = colorResource(id = R.color.smi_carousel_selected_highlight),
                carouselSelectedIconForeground = colorResource(id = R.color.smi_carousel_selected_icon_foreground),
                carouselSelectedIconBackground = colorResource(id = R.color.smi_carousel_selected_icon_background),
                carouselImageBackground = colorResource(id = R.color.smi_carousel_image_background),
            )
        }
    }
}
