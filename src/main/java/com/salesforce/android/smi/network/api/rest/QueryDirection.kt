package com.salesforce.android.smi.network.api.rest

/**
 * Which way from a timestamp a page of entries is read.
 */
enum class QueryDirection {
    Ascending,
    Descending,
}
