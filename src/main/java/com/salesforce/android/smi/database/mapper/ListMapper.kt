package com.salesforce.android.smi.database.mapper

/**
 * Maps every element, keeping the order.
 */
internal inline fun <T, R> List<T>.mapList(transform: (T) -> R): List<R> = map(transform)

/**
 * Maps every element with its index, keeping the order. The element comes first, the index second.
 */
internal inline fun <T, R> List<T>.mapListIndexed(transform: (T, Int) -> R): List<R> =
    mapIndexed { index, item -> transform(item, index) }
