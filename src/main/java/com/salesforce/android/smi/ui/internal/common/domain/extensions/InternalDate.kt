package com.salesforce.android.smi.ui.internal.common.domain.extensions

/** The clock the chat screens read. */
internal object InternalDate {
    fun currentTime(): Long = System.currentTimeMillis()
}
