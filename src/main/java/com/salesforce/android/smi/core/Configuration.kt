package com.salesforce.android.smi.core

/**
 * Where the SDK connects: the messaging [url] of the organization [orgId] and the deployment
 * [developerName].
 */
interface Configuration {
    val url: String
    val orgId: String
    val developerName: String
}
