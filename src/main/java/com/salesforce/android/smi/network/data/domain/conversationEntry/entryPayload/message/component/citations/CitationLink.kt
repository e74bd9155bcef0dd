package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations

import android.net.Uri
import com.salesforce.android.smi.common.internal.util.URLUtils

data class CitationLink(val url: String) {
    /** [url] as a [Uri], null when it is no absolute address. */
    val uri: Uri?
        get() = with(URLUtils) { url.toUriOrNull }
}
