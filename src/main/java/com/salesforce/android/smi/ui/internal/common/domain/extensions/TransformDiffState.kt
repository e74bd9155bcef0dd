package com.salesforce.android.smi.ui.internal.common.domain.extensions

import F0.p_2

import s0.f_2

import y.L_2

internal data class TransformDiffState(
    val zoomChange: Float,
    val rotationChange: Float,
    val panChange: f_2
) {
    /**
     * Each change is read from the one event, in field order: zoom, rotation, pan.
     */
    constructor(event: p_2) : this(
        L_2.f(event),
        L_2.e(event),
        L_2.d(event)
    )
}
