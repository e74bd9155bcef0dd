package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private val AttachmentIndex = SemanticsPropertyKey<Int>("AttachmentIndex")

/** Position of an attachment in the input field, for tests and accessibility. */
internal var SemanticsPropertyReceiver.attachmentIndex by AttachmentIndex
