/*
 * Picks one of two code paths by comparing a given API level against the held one, in suspending
 * and plain forms; reset restores the level read from Build when the object loads.
 */
package com.salesforce.android.smi.ui.internal.common.domain

import android.os.Build

internal object BuildUtil {
    private val staticVersionCode = Build.VERSION.SDK_INT

    /**
     * Mutable so the compared level can be overridden; both helpers read it at call time.
     */
    var sdkVersionCode = staticVersionCode

    suspend inline fun <T> ifBuildAtLeast(
        version: Int,
        block: suspend () -> T,
        elseBlock: suspend () -> T
    ): T {
        return if (sdkVersionCode >= version) {
            block()
        } else {
            elseBlock()
        }
    }

    inline fun <T> ifBuildAtLeastSync(version: Int, block: () -> T, elseBlock: () -> T): T {
        return if (sdkVersionCode >= version) {
            block()
        } else {
            elseBlock()
        }
    }

    fun reset() {
        sdkVersionCode = staticVersionCode
    }
}
