/*
 * Turns a held Context into a URL callback that opens each given URL through the context's
 * openCustomTab extension.
 */
package com.salesforce.android.smi.ui.internal

import android.content.Context
import com.salesforce.android.smi.ui.internal.common.domain.extensions.openCustomTab
import java.net.URL

internal class OpenCustomTabAction(
    private val context: Context,
) : (URL) -> Unit {

    override fun invoke(url: URL) {
        context.openCustomTab(url)
    }
}
