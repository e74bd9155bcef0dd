/*
 * Groups the color branding for each chat screen area (common, loading, fallback, pre-chat, chat
 * feed, options, form, carousel, transcript) into one value. A set is built either by deriving
 * every group from a single SMIColorTokens palette, or during composition from each group's own
 * default factory.
 */
package com.salesforce.android.smi.ui.internal.theme.colors

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.theme.colors.branding.CarouselBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.ChatFeedBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.CommonBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.FallbackBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.FormBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.LoadingBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.OptionsBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.PreChatBranding
import com.salesforce.android.smi.ui.internal.theme.colors.branding.TranscriptBranding

/**
 * Each property is the branding for one screen area; since this is a data class, copy() can
 * replace one group and keep the others.
 */
internal data class SMIBrandingTokens(
    val common: CommonBranding,
    val loading: LoadingBranding,
    val fallback: FallbackBranding,
    val preChat: PreChatBranding,
    val chatFeed: ChatFeedBranding,
    val options: OptionsBranding,
    val form: FormBranding,
    val carousel: CarouselBranding,
    val transcript: TranscriptBranding,
) {

    /**
     * Passes the same colorTokens instance to all nine group constructors, so one palette drives
     * every group; with no argument it uses SMIColorTokens(). Named arguments make the order here
     * independent of the primary constructor's order.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        common = CommonBranding(colorTokens),
        fallback = FallbackBranding(colorTokens),
        loading = LoadingBranding(colorTokens),
        preChat = PreChatBranding(colorTokens),
        chatFeed = ChatFeedBranding(colorTokens),
        options = OptionsBranding(colorTokens),
        form = FormBranding(colorTokens),
        carousel = CarouselBranding(colorTokens),
        transcript = TranscriptBranding(colorTokens),
    )

    companion object {
        // Composable because it calls each group's composable default factory, so unlike the
        // secondary constructor it can only run during composition.
        @Composable
        fun defaultBrandingTokens(): SMIBrandingTokens = SMIBrandingTokens(
            common = CommonBranding.defaultCommonBranding(),
            fallback = FallbackBranding.defaultFallbackBranding(),
            loading = LoadingBranding.defaultLoadingBranding(),
            preChat = PreChatBranding.defaultPreChatBranding(),
            chatFeed = ChatFeedBranding.defaultChatFeedBranding(),
            options = OptionsBranding.defaultOptionsBranding(),
            form = FormBranding.defaultFormBranding(),
            carousel = CarouselBranding.defaultCarouselBranding(),
            transcript = TranscriptBranding.defaultTranscriptBranding(),
        )
    }
}
