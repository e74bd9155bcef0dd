/*
 * Inserts numbered citation markers into message text at the offsets given by each citation's
 * inline metadata. The composable overload builds each marker from a string resource, prefixed
 * with a space, and hands it to the plain overload. The plain overload collects (number, offset)
 * pairs, sorts them, and inserts them left to right into a SpannableStringBuilder.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.ui.R

@Composable
fun CitationContent.insertInlineCitations(text: String): String {
    val context = LocalContext.current
    // remember(context) keeps the same marker lambda across recompositions until the context
    // changes.
    val insertBlock: (Int) -> String = remember(context) {
        { number -> String.SPACE + context.getString(R.string.smi_citation_inline_title, number) }
    }
    return insertInlineCitations(text, insertBlock)
}

fun CitationContent.insertInlineCitations(
    text: String,
    insertBlock: (number: Int) -> String,
): String {
    data class CitationMetadata(val number: Int, val offset: Int)

    val inlineCitations = mutableListOf<CitationMetadata>()
    val spannable = SpannableStringBuilder(text)

    // Citation numbers are 1-based positions in the citations list, so one citation with several
    // inline offsets gets the same number at each of them.
    citations.forEachIndexed { index, citation ->
        val number = index + 1

        val inlineMetadata = (citation.citedDetails as? CitedDetails.InlineMetadataCitedDetails)?.inlineMetadata ?: emptyList()
        if (inlineMetadata.isNotEmpty()) {
            inlineMetadata.forEach {
                inlineCitations += CitationMetadata(number, it.citedLocationOffset.ifNegative(spannable.length))
            }
        } else {
            // A citation without inline metadata gets a single marker at the end of the text.
            inlineCitations += CitationMetadata(number, text.length)
        }
    }

    // Sorting by offset means every earlier insert lies at or before the current offset. For
    // example, with text length 11, two markers at offset 5 and a 4-character marker, the first
    // goes at 5 and the second at 5+15-11=9, right after the first. The cap puts offsets past the
    // end at the end of the text.
    inlineCitations
        .sortedWith(compareBy<CitationMetadata> { it.offset }.thenBy { it.number })
        .forEach { citationMetadata ->
            val citationInlineInsert = insertBlock(citationMetadata.number)
            // Shift the offset by the length of everything inserted so far
            val insertLocation = (citationMetadata.offset + spannable.length - text.length).coerceAtMost(spannable.length)

            spannable.insert(insertLocation, citationInlineInsert)
        }

    return spannable.toString()
}
