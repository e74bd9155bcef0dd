package com.salesforce.android.smi.ui.internal.common.domain.extensions

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter

/** [color] for a single-colour (vector) icon; a bitmap keeps its own colours. */
internal fun tintable(color: Color, painter: Painter): Color = if (painter is BitmapPainter) Color.Unspecified else color

@JvmName("tintColor")
internal fun Color.tintable(painter: Painter): Color = tintable(this, painter)
