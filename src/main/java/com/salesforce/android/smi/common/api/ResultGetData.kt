package com.salesforce.android.smi.common.api

/**
 * The value of a [Result.Success], null for every other result.
 */
fun <T> Result<T>.getData(): T? = (this as? Result.Success<T>)?.data
