/*
 * Colours of the conversation options, built from one SMIColorTokens set: the end-chat
 * confirmation, the participant client menu and, nested in MessageSearch, the message search. The
 * outer secondary constructor passes the same tokens to MessageSearch, so both share one palette.
 * They differ only when a separately built MessageSearch is given to the primary constructor.
 * defaultOptionsBranding reads the system dark-theme setting during composition to choose light or
 * dark tokens.
 */
package com.salesforce.android.smi.ui.internal.theme.colors.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorTokens

/**
 * Colours of the conversation options: the end-chat confirmation, the participant's client menu
 * and the message search ([messageSearch]).
 */
data class OptionsBranding(
    val endChatConfirmationBackground: Color,
    val endChatConfirmationButtonBackground: Color,
    val endChatConfirmationButtonBorder: Color,
    val endChatConfirmationButtonCancelBackground: Color,
    val endChatConfirmationButtonCancelBorder: Color,
    val endChatConfirmationButtonCancelText: Color,
    val endChatConfirmationButtonText: Color,
    val participantClientMenuBackground: Color,
    val participantClientMenuButton: Color,
    val participantClientMenuButtonBorder: Color,
    val participantClientMenuButtonSelected: Color,
    val participantClientMenuButtonText: Color,
    val participantClientMenuItemBackground: Color,
    val participantClientMenuItemFocusBackground: Color,
    val participantClientMenuItemText: Color,
    val messageSearch: MessageSearch,
) {
    /**
     * As a nested data class, it lets a copy of OptionsBranding with a new messageSearch swap all
     * search colours at once.
     */
    data class MessageSearch(
        val avatarIconBackground: Color,
        val avatarIconForeground: Color,
        val emptyHeader: Color,
        val emptyIcon: Color,
        val emptyText: Color,
        val headerText: Color,
        val highlightBorderAgent: Color,
        val highlightBorderUser: Color,
        val historyHeader: Color,
        val historyText: Color,
        val inputBackground: Color,
        val inputBar: Color,
        val inputPlaceholder: Color,
        val resultText: Color,
        val resultTimestamp: Color,
        val urlText: Color,
    ) {
        /**
         * Unlike the outer constructors, this one has no default argument, so tokens must be
         * passed. Agent highlights follow secondary and user highlights follow onSurface, which
         * sets the two senders' matches apart. The search field uses surface while the bar behind
         * it uses background.
         */
        constructor(colorTokens: SMIColorTokens) : this(
            avatarIconBackground = colorTokens.secondary,
            avatarIconForeground = colorTokens.onSecondary,
            emptyHeader = colorTokens.onSurface,
            emptyIcon = colorTokens.onBackground,
            emptyText = colorTokens.onBackground,
            headerText = colorTokens.onSurface,
            highlightBorderAgent = colorTokens.secondary,
            highlightBorderUser = colorTokens.onSurface,
            historyHeader = colorTokens.onBackground,
            historyText = colorTokens.onSurface,
            inputBackground = colorTokens.surface,
            inputBar = colorTokens.background,
            inputPlaceholder = colorTokens.onBackground,
            resultText = colorTokens.onSurface,
            resultTimestamp = colorTokens.onBackground,
            urlText = colorTokens.secondary,
        )
    }

    /**
     * Confirm buttons use the secondary fill with onSecondary text and a secondary border. Cancel
     * buttons use background with secondary text and a surfaceVariant border. The client menu uses
     * surfaceSecondary for both the selected button and the focused item.
     */
    constructor(colorTokens: SMIColorTokens = SMIColorTokens()) : this(
        endChatConfirmationBackground = colorTokens.background,
        endChatConfirmationButtonBackground = colorTokens.secondary,
        endChatConfirmationButtonBorder = colorTokens.secondary,
        endChatConfirmationButtonCancelBackground = colorTokens.background,
        endChatConfirmationButtonCancelBorder = colorTokens.surfaceVariant,
        endChatConfirmationButtonCancelText = colorTokens.secondary,
        endChatConfirmationButtonText = colorTokens.onSecondary,
        participantClientMenuBackground = colorTokens.background,
        participantClientMenuButton = colorTokens.surface,
        participantClientMenuButtonBorder = colorTokens.surfaceVariant,
        participantClientMenuButtonSelected = colorTokens.surfaceSecondary,
        participantClientMenuButtonText = colorTokens.secondary,
        participantClientMenuItemBackground = colorTokens.background,
        participantClientMenuItemFocusBackground = colorTokens.surfaceSecondary,
        participantClientMenuItemText = colorTokens.onSurface,
        messageSearch = MessageSearch(colorTokens),
    )

    companion object {
        // This is composable because defaultColorTokens reads isSystemInDarkTheme.
        @Composable
        fun defaultOptionsBranding() = OptionsBranding(SMIColorTokens.defaultColorTokens())
    }
}
