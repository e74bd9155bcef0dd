/*
 * Collects every color the chat feed UI needs into one immutable value, one field per visual role,
 * so drawing code reads a single object instead of looking up colors itself. An instance can be
 * built in three ways: by passing every color directly to the primary constructor, from a set of
 * SMIColorTokens through the secondary constructor, or from Android color resources through the
 * composable factory in the companion. The token path can run anywhere, while the resource path
 * needs an active composition. Both fill the same fields, so code that reads a ChatFeedBranding
 * works the same whichever way built it.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.salesforce.android.smi.ui.internal.theme.colors.DefaultLightTokenPalette
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Being a data class, two brandings with the same colors are equal, and copy can change a single
 * role while keeping the rest. The primary constructor has no defaults, so every one of its color
 * parameters must be given. The field names pair a foreground with its background, such as bubble
 * text with bubble background, so a change to one side of a pair should be checked against the
 * other for contrast.
 */
data class ChatFeedBranding(
    val chatBackground: Color,
    val sentBubbleBackground: Color,
    val sentBubbleText: Color,
    val receivedBubbleBackground: Color,
    val receivedBubbleBorder: Color,
    val receivedBubbleText: Color,
    val receivedMarkdownLinkText: Color,
    val receivedMarkdownCodeBackground: Color,
    val receivedMarkdownCodeText: Color,
    val receivedMarkdownHorizontalRule: Color,
    val avatarBackground: Color,
    val avatarForeground: Color,
    val timestamp: Color,
    val chatSeparator: Color,
    val unknownEntryErrorIconBackground: Color,
    val typingIndicatorText: Color,
    val bannerText: Color,
    val bannerBackground: Color,
    val listPickerTitleText: Color,
    val listPickerTitleBackground: Color,
    val cameraButtonActive: Color,
    val cameraButtonBgActive: Color,
    val cameraButtonFocused: Color,
    val cameraButtonBgFocused: Color,
    val cameraButtonPressed: Color,
    val cameraButtonBgPressed: Color,
    val placeholderBackground: Color,
    val progressIndicatorText: Color,
    val progressIndicatorIconInner: Color,
    val progressIndicatorIconOuter: Color,
    val notificationBadgeBackground: Color,
    val notificationBadgeOutline: Color,
    val notificationBadgeIcon: Color,
    val notificationBadgeCounterBackground: Color,
    val notificationBadgeCounterText: Color,
    val fileIconCsv: Color,
    val fileIconXml: Color,
    val fileIconWord: Color,
    val fileIconTxt: Color,
    val fileIconXls: Color,
    val citationButtonText: Color,
    val citationButtonBackground: Color,
) {

    // Maps semantic tokens onto feed roles, so one token set themes the whole feed. Because every
    // parameter here has a default, calling ChatFeedBranding() with no arguments resolves to this
    // constructor with SMIColorTokens() and its default values. Several roles share a token: sent
    // bubble and avatar both use secondary, and banner text and background invert background and
    // onBackground. The camera button pairs swap: active draws onSecondary over
    // onSecondaryTransparent, while pressed draws secondary over onSecondary. The five file icon
    // colors come from DefaultLightTokenPalette and not from colorTokens, so custom tokens leave
    // them unchanged. CSV and XLS both use green60.
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        chatBackground = colorTokens.background,
        sentBubbleBackground = colorTokens.secondary,
        sentBubbleText = colorTokens.onSecondary,
        receivedBubbleBackground = colorTokens.surface,
        receivedBubbleBorder = colorTokens.surfaceVariant,
        receivedBubbleText = colorTokens.onSurface,
        receivedMarkdownLinkText = colorTokens.onSecondary,
        receivedMarkdownCodeBackground = colorTokens.onBackgroundSemiTransparent,
        receivedMarkdownCodeText = colorTokens.onPrimary,
        receivedMarkdownHorizontalRule = colorTokens.background,
        avatarBackground = colorTokens.secondary,
        avatarForeground = colorTokens.onSecondary,
        timestamp = colorTokens.onBackground,
        chatSeparator = colorTokens.onBackgroundSemiTransparent,
        unknownEntryErrorIconBackground = colorTokens.error,
        typingIndicatorText = colorTokens.onBackground,
        bannerText = colorTokens.background,
        bannerBackground = colorTokens.onBackground,
        listPickerTitleText = colorTokens.onSurface,
        listPickerTitleBackground = colorTokens.surface,
        cameraButtonActive = colorTokens.onSecondary,
        cameraButtonBgActive = colorTokens.onSecondaryTransparent,
        cameraButtonFocused = colorTokens.secondary,
        cameraButtonBgFocused = colorTokens.onSecondarySemiTransparent,
        cameraButtonPressed = colorTokens.secondary,
        cameraButtonBgPressed = colorTokens.onSecondary,
        placeholderBackground = colorTokens.background,
        progressIndicatorText = colorTokens.onSurface,
        progressIndicatorIconInner = colorTokens.onSurface,
        progressIndicatorIconOuter = colorTokens.onSurface,
        notificationBadgeBackground = colorTokens.surface,
        notificationBadgeOutline = colorTokens.surfaceVariant,
        notificationBadgeIcon = colorTokens.onSurface,
        notificationBadgeCounterBackground = colorTokens.error,
        notificationBadgeCounterText = colorTokens.surface,
        fileIconCsv = DefaultLightTokenPalette.green60,
        fileIconXml = DefaultLightTokenPalette.orange40,
        fileIconWord = DefaultLightTokenPalette.blue40,
        fileIconTxt = DefaultLightTokenPalette.yellow60,
        fileIconXls = DefaultLightTokenPalette.green60,
        citationButtonText = colorTokens.onSurface,
        citationButtonBackground = colorTokens.surfaceSecondaryVariant,
    )

    // Holds the resource-based factory. It sits on the class rather than at top level, so callers
    // reach it as ChatFeedBranding.defaultChatFeedBranding().
    companion object {

        // Builds a branding from the library's color resources instead of from tokens.
        // colorResource reads from the current composition's Context, so this can only run inside
        // a composable, and the standard resource qualifiers such as night mode decide which
        // values come back. Each call returns a new instance, but data class equality lets equal
        // results compare as equal. Most resource names mirror their field names, with exceptions:
        // placeholderBackground reads smi_icon_background_secondary, fileIconXls reads
        // smi_color_file_icon_excel, and the citation colors read smi_citations_source_button_*.
        // Adding a field means adding a resource here as well as a token mapping in the secondary
        // constructor.
        @Composable
        fun defaultChatFeedBranding(): ChatFeedBranding = ChatFeedBranding(
            chatBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_chat_background),
            sentBubbleBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_sent_bubble_background),
            sentBubbleText = colorResource(com.salesforce.android.smi.ui.R.color.smi_sent_bubble_text),
            receivedBubbleBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_bubble_background),
            receivedBubbleBorder = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_bubble_border),
            receivedBubbleText = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_bubble_text),
            receivedMarkdownLinkText = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_markdown_link_text),
            receivedMarkdownCodeBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_markdown_code_background),
            receivedMarkdownCodeText = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_markdown_code_text),
            receivedMarkdownHorizontalRule = colorResource(com.salesforce.android.smi.ui.R.color.smi_received_markdown_horizontal_rule),
            avatarBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_avatar_background),
            avatarForeground = colorResource(com.salesforce.android.smi.ui.R.color.smi_avatar_foreground),
            timestamp = colorResource(com.salesforce.android.smi.ui.R.color.smi_timestamp),
            chatSeparator = colorResource(com.salesforce.android.smi.ui.R.color.smi_chat_separator),
            unknownEntryErrorIconBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_unknown_entry_error_icon_background),
            typingIndicatorText = colorResource(com.salesforce.android.smi.ui.R.color.smi_typing_indicator_text),
            bannerText = colorResource(com.salesforce.android.smi.ui.R.color.smi_banner_text),
            bannerBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_banner_background),
            listPickerTitleText = colorResource(com.salesforce.android.smi.ui.R.color.smi_list_picker_title_text),
            listPickerTitleBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_list_picker_title_background),
            cameraButtonActive = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_active),
            cameraButtonBgActive = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_bg_active),
            cameraButtonFocused = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_focused),
            cameraButtonBgFocused = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_bg_focused),
            cameraButtonPressed = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_pressed),
            cameraButtonBgPressed = colorResource(com.salesforce.android.smi.ui.R.color.smi_camera_button_bg_pressed),
            placeholderBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_icon_background_secondary),
            progressIndicatorText = colorResource(com.salesforce.android.smi.ui.R.color.smi_progress_indicator_text),
            progressIndicatorIconInner = colorResource(com.salesforce.android.smi.ui.R.color.smi_progress_indicator_icon_inner),
            progressIndicatorIconOuter = colorResource(com.salesforce.android.smi.ui.R.color.smi_progress_indicator_icon_outer),
            notificationBadgeBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_notification_badge_background),
            notificationBadgeOutline = colorResource(com.salesforce.android.smi.ui.R.color.smi_notification_badge_outline),
            notificationBadgeIcon = colorResource(com.salesforce.android.smi.ui.R.color.smi_notification_badge_icon),
            notificationBadgeCounterBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_notification_badge_counter_background),
            notificationBadgeCounterText = colorResource(com.salesforce.android.smi.ui.R.color.smi_notification_badge_counter_text),
            fileIconCsv = colorResource(com.salesforce.android.smi.ui.R.color.smi_color_file_icon_csv),
            fileIconXml = colorResource(com.salesforce.android.smi.ui.R.color.smi_color_file_icon_xml),
            fileIconWord = colorResource(com.salesforce.android.smi.ui.R.color.smi_color_file_icon_word),
            fileIconTxt = colorResource(com.salesforce.android.smi.ui.R.color.smi_color_file_icon_txt),
            fileIconXls = colorResource(com.salesforce.android.smi.ui.R.color.smi_color_file_icon_excel),
            citationButtonText = colorResource(com.salesforce.android.smi.ui.R.color.smi_citations_source_button_text),
            citationButtonBackground = colorResource(com.salesforce.android.smi.ui.R.color.smi_citations_source_button_background),
        )
    }
}
