/*
 * Supplies two reusable composable lambdas for a loading page-break row: lambda1 draws one
 * shimmering rounded bar, and lambda2 places it inside PageBreak. Because both are values on an
 * object, each lambda is built once and shared by every caller.
 */
package com.salesforce.android.smi.ui.internal.screens.chatfeed.component.loading

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.ui.internal.animation.shimmerBackground
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.common.PageBreak
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.branding

internal object ComposableSingletonsPageBreakPlaceholder {
  /**
   * The bar is 128 by 12 dp with 4 dp of vertical padding, so it takes 20 dp of the row's height.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Spacer(
      Modifier
        .padding(vertical = SMIDimens.Padding.dp4)
        .size(SMIDimens.Size.dp128, SMIDimens.Size.dp12)
        .shimmerBackground(
          color = MaterialTheme.branding.loading.textPlaceholder,
          shape = RoundedCornerShape(SMIDimens.Radius.dp16),
        ),
    )
  }

  internal val lambda2: @Composable () -> Unit = {
    PageBreak { lambda1() }
  }
}
