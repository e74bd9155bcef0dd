package com.salesforce.android.smi.database.util

import com.salesforce.android.smi.network.api.rest.QueryDirection

/** The anchor of a query without one: newest first starts above every timestamp, oldest first below. */
internal val QueryDirection.toDefaultTimestamp: Long
    get() = when (this) {
        QueryDirection.Descending -> Long.MAX_VALUE
        QueryDirection.Ascending -> 0L
    }
