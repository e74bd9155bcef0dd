/*
 * Holds the fixed dp sizes of the chat UI in one object. They are grouped into padding, corner
 * radius, icon size, general size, stroke width and elevation, so layouts read shared values
 * instead of literals.
 */
package com.salesforce.android.smi.ui.internal.theme

import androidx.compose.ui.unit.dp

/**
 * The sizes the chat screens are laid out with; each value is named by its size in dp.
 */
object SMIDimens {
    /**
     * Zero dp, kept outside the groups and shared by all of them.
     */
    val zero = 0.dp

    object Padding {
        val dp2 = 2.dp
        val dp4 = 4.dp
        val dp8 = 8.dp
        val dp12 = 12.dp
        val dp16 = 16.dp
        val dp32 = 32.dp
    }

    object Radius {
        val dp4 = 4.dp
        val dp8 = 8.dp
        val dp16 = 16.dp
        val dp24 = 24.dp
    }

    object Icon {
        val dp20 = 20.dp
        val dp24 = 24.dp
        val dp32 = 32.dp
        val dp72 = 72.dp
    }

    object Size {
        val dp12 = 12.dp
        val dp24 = 24.dp
        val dp48 = 48.dp
        val dp64 = 64.dp
        val dp96 = 96.dp
        val dp128 = 128.dp
        val dp240 = 240.dp
        val dp256 = 256.dp
        val dp350 = 350.dp
    }

    object Stroke {
        val dp1 = 1.dp
        val dp3 = 3.dp
    }

    object Elevation {
        /**
         * This is the only elevation value, and it is named default rather than by its size.
         */
        val default = 2.dp
    }
}
