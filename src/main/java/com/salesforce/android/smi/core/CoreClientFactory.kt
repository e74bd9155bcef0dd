/*
 * Declares how a CoreClient is built from a context and a configuration.
 */
package com.salesforce.android.smi.core

import android.content.Context

interface CoreClientFactory {
    fun create(context: Context, configuration: Configuration): CoreClient
}
