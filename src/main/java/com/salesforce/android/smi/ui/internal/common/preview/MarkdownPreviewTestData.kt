/*
 * A fixed table sample for previews.
 */
package com.salesforce.android.smi.ui.internal.common.preview

/** Markdown samples for previews. */
internal object MarkdownPreviewTestData {
    /**
     * trimIndent removes the shared indent, so each row starts with a pipe.
     */
    val tables = """
        | Plan | Price | Support |
        | --- | --- | --- |
        | Basic | 10 | Email |
        | Plus | 20 | Chat |
    """.trimIndent()
}
