/*
 * Builds the Compose enter and exit transitions of the chat screens from tween specs. Callers pass
 * the slide duration, and fades fall back to one shared duration.
 */
package com.salesforce.android.smi.ui.internal.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * The transitions of the chat screens: screens slide in from and out to the right, contents fade.
 */
internal object Animations {
    private const val FADE_DURATION_MS = 300

    /**
     * The offset lambda returns the full width, so the screen starts one width to the right of its
     * place.
     */
    fun enterFromRight(durationMs: Int): EnterTransition = slideInHorizontally(tween(durationMs)) { it }

    /**
     * Ends one full width to the right, off screen.
     */
    fun exitToRight(durationMs: Int): ExitTransition = slideOutHorizontally(tween(durationMs)) { it }

    /**
     * The fade starts only after delayMs have passed.
     */
    fun fadeIn(durationMs: Int = FADE_DURATION_MS, delayMs: Int = 0): EnterTransition =
        androidx.compose.animation.fadeIn(tween(durationMs, delayMs))

    fun fadeOut(durationMs: Int = FADE_DURATION_MS): ExitTransition = androidx.compose.animation.fadeOut(tween(durationMs))
}
