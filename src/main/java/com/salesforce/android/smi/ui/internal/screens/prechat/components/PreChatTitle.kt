package com.salesforce.android.smi.ui.internal.screens.prechat.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatViewMode
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToString
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

/** The heading above the pre-chat fields: the form title, or the receipt title when read-only. */
@Composable
internal fun PreChatTitle(viewMode: PreChatViewMode) = Text(
    text = viewMode.mapToString(),
    modifier = Modifier.padding(vertical = SMIDimens.Padding.dp8).semantics { heading() },
    color = MaterialTheme.branding.preChat.prechatText,
    style = MaterialTheme.typography.titleMedium,
)
