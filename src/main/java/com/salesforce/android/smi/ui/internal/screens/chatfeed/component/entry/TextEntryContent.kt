/*
 * Renders a chat text entry as markdown through an object usable wherever a composable lambda is
 * expected. It reads view components from the composition and adds inline citations when citation
 * content exists.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.ui.internal.common.component.LocalViewComponents
import com.salesforce.android.smi.ui.internal.common.domain.extensions.insertInlineCitations
import com.salesforce.android.smi.ui.internal.common.markdown.MarkdownRoot

internal class TextEntryContent(
    private val citationContent: CitationContent?,
    private val text: String,
    private val isLocal: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val components = LocalViewComponents.current
        // Inline citations are inserted when citation content is present
        val contentText = citationContent?.insertInlineCitations(text) ?: text
        // MarkdownContent gets the raw text, while MarkdownRoot inside the slot renders the
        // citation-expanded text.
        components.MarkdownContent(text) {
            MarkdownRoot(
                content = contentText,
                sent = isLocal,
            )
        }
    }
}
