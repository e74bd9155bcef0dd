package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme
import com.salesforce.android.smi.ui.internal.theme.branding

/**
 * @param content          [Composable] content that will be rendered in the center of the divider.
 */
@Composable
internal fun PageBreak(
    content: @Composable RowScope.() -> Unit,
) {
    // Both dividers take weight 1f, so they split the leftover width equally and the content row
    // sits centred at its natural width.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp8, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PageDivider(modifier = Modifier.weight(1f))
        // The inner row spaces the content items 4dp apart, while the outer row's 8dp gap
        // separates the content from the two dividers.
        Row(
            horizontalArrangement = Arrangement.spacedBy(SMIDimens.Padding.dp4, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
        PageDivider(modifier = Modifier.weight(1f))
    }
}

/**
 * Styles a [HorizontalDivider] using [SMIDimens].
 *
 * @param color     [Color] to be used with the divider line.
 * @param thickness [Dp] representing the thickness of the divider line.
 * @param modifier  [Modifier].
 */
@Composable
internal fun PageDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = SMIDimens.Stroke.dp1,
    color: Color = MaterialTheme.branding.chatFeed.chatSeparator,
) {
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}

/**
 * This preview exists only for design-time rendering and is left out of the coverage report.
 */
@ExcludeFromJacocoGeneratedReport
@Composable
private fun PageDividerPreview() {
    SMITheme {
        PageBreak {
            Text("Test1")
            Text("Test2")
        }
    }
}
