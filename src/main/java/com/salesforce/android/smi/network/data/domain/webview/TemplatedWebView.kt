package com.salesforce.android.smi.network.data.domain.webview

import android.net.Uri

/**
 * A web page address built from [baseUrl] and named [parameters]; [formattedUri] is the address
 * once built.
 */
interface TemplatedWebView {
    val baseUrl: String
    val parameters: Map<String, String>
    val formattedUri: Uri?
}
