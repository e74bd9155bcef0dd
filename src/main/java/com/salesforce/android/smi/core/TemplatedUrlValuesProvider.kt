package com.salesforce.android.smi.core

import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView

/**
 * Fills in the parameter values of web view addresses before they are built.
 */
interface TemplatedUrlValuesProvider {
    /** Sets parameter values of [templatedWebView] and returns it. */
    suspend fun setValues(templatedWebView: MutableTemplatedWebView): MutableTemplatedWebView
}
