/*
 * Adapts a UriHandler into a string callback that opens each given link as a URI.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.ui.platform.UriHandler

internal class TextEntryOpenUriReference(private val receiver: UriHandler) : (String) -> Unit {
    override fun invoke(link: String) {
        receiver.openUri(uri = link)
    }
}
