package com.salesforce.android.smi.ui.internal.common.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.salesforce.android.smi.ui.internal.theme.branding

/** An indeterminate circular progress indicator in the theme's colours. */
@Composable
internal fun LoadingSpinner(
    modifier: Modifier = Modifier,
    progressColor: Color = MaterialTheme.branding.common.iconForeground,
    backgroundColor: Color = Color.Transparent,
) = CircularProgressIndicator(modifier = modifier, color = progressColor, trackColor = backgroundColor)
