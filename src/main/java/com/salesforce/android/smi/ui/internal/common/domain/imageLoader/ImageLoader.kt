/*
 * Gives any Context the shared Coil image loader built by ImageLoaderSingleton.
 */
@file:JvmName("ImageLoaderSingletonKt")

package com.salesforce.android.smi.ui.internal.common.domain.imageLoader

import android.content.Context

import coil3.ImageLoader

internal val Context.imageLoader: ImageLoader
    get() = ImageLoaderSingleton.getInstance(this)
