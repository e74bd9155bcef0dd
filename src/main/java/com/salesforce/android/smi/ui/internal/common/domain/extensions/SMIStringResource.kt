package com.salesforce.android.smi.ui.internal.common.domain.extensions

/**
 * Used to accommodate strings resources with secondary values.
 */
data class SMIStringResource(
    val primaryText: String,
    val secondaryText: String? = null,
) {
    /**
     * The extension sits in the companion, so callers import it through it; secondaryText stays
     * null.
     */
    companion object {

        /**
         * This will generate the [SMIStringResource] with a single text parameter.
         */
        val String.toStringResource: SMIStringResource
            get() = SMIStringResource(this)
    }
}
