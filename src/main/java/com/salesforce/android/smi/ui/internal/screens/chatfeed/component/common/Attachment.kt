package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import android.net.Uri

/** A file picked for the next message. */
data class Attachment(val uri: Uri?, val mimeType: String?)
