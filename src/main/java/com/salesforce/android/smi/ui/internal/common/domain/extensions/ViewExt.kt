/*
 * Shows or hides the status and navigation bars of the dialog window that hosts a view, which is
 * found through the view's parent. Both public helpers go through one private toggle, which also
 * sets the window's dim amount and the bar behavior. If the parent is not a dialog window
 * provider, nothing changes and null is returned.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.view.View

import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Checks only the direct parent, not further ancestors.
 */
internal val View.dialogWindowProvider: DialogWindowProvider?
    get() = parent as? DialogWindowProvider

internal fun View.hideSystemUI(dimAmount: Float = 1f) = this.toggleSystemUI(isVisible = false, dimAmount)

/**
 * Showing also sets the dim amount, to the default 1f.
 */
internal fun View.showSystemUI() = this.toggleSystemUI(isVisible = true)

private fun View.toggleSystemUI(isVisible: Boolean, dimAmount: Float = 1f): WindowInsetsControllerCompat? {
    return dialogWindowProvider?.window?.let { window ->
        window.setDimAmount(dimAmount)
        window.decorView.let { decorView ->
            WindowCompat.getInsetsController(window, decorView).also { controller ->
                when (isVisible) {
                    true -> {
                        controller.show(WindowInsetsCompat.Type.statusBars())
                        controller.show(WindowInsetsCompat.Type.navigationBars())
                    }
                    false -> {
                        controller.hide(WindowInsetsCompat.Type.statusBars())
                        controller.hide(WindowInsetsCompat.Type.navigationBars())
                    }
                }
                // Set after showing or hiding, so the behavior matches the new bar state.
                controller.setSystemBarsBehavior(
                    when (isVisible) {
                        true -> WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                        // While hidden, the bars can be brought back briefly by a swipe from the
                        // screen edge.
                        false -> WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    },
                )
            }
        }
    }
}
