/*
 * Renders a GFM table node as a stack of rows. InternalMarkdownTable walks the table's children
 * and hands only header and row nodes to TableRow. TableRow draws each of them as a full-width Row
 * with one equally weighted cell per cell child. Each cell goes through InternalMarkdownParagraph
 * against the shared source content, so the cell node picks its own text out of that string.
 * Header cells are bold, and dividers separate the rows.
 */
package com.salesforce.android.smi.ui.internal.common.markdown.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.mikepenz.markdown.compose.components.MarkdownComponentModel
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMTokenTypes

/** Internal markdown table. */
@Composable
internal fun InternalMarkdownTable(model: MarkdownComponentModel) {
    // Children are drawn in source order, and any child type other than header or row draws
    // nothing.
    model.node.children.forEach { node ->
        when (node.type) {
            GFMElementTypes.HEADER -> {
                // Setting isHeader to true makes the cells bold and adds the single divider under
                // this row.
                TableRow(model.content, node, isHeader = true)
            }
            GFMElementTypes.ROW -> {
                TableRow(model.content, node, isHeader = false)
            }
        }
    }
}

/**
 * This preview is kept out of coverage reports and shows the sample tables from preview data on a
 * white background.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun MarkdownTablePreview() {
    com.salesforce.android.smi.ui.internal.common.markdown.MarkdownRoot(
        modifier = Modifier.background(Color.White),
        content = PreviewTestData.markdown.tables,
        sent = false,
    )
}

@Composable
private fun TableRow(
    content: String,
    node: ASTNode,
    isHeader: Boolean = false,
) {
    // The header only changes the font weight, while body rows use the ambient text style as it
    // is.
    val style =
        if (isHeader) {
            LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
        } else {
            LocalTextStyle.current
        }

    // A divider goes above each body row except the first and below the header row. The header is
    // underlined once and no divider follows the last row.
    if (!isHeader && node.parent?.children?.firstOrNull { it.type == GFMElementTypes.ROW } !== node) {
        // With body rows A, B and C, dividers are drawn before B and C. A row with no parent is
        // compared against null, so it still gets a divider.
        Divider()
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only cell children become cells. Any other child type renders nothing and takes no
        // column space.
        for (cellNode: ASTNode in node.children) {
            if (cellNode.type == GFMTokenTypes.CELL) {
                // Weight 1f on every cell splits the row width evenly after the spacing, and the
                // text is always start-aligned whatever alignment the style carried.
                InternalMarkdownParagraph(
                    content = content,
                    node = cellNode,
                    modifier = Modifier.weight(1f),
                    style = style.copy(textAlign = TextAlign.Start),
                )
            }
        }
    }

    if (isHeader) {
        Divider()
    }
}
