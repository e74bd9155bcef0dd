package com.salesforce.android.smi.core

/**
 * A [Configuration]; [isStg] is true for a staging deployment.
 */
data class CoreConfiguration(
    override val url: String,
    override val orgId: String,
    override val developerName: String,
    val isStg: Boolean = false,
) : Configuration
