/*
 * Holds four composable lambdas in private fields and returns them through getters, so callers
 * reuse one instance instead of building a new lambda each time. Each field reads a top-level
 * value when the object is first initialised. The third takes a PermissionGateScope receiver, and
 * the other three take none.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope

internal object ComposableSingletonsAttachmentBottomActionBarKt {
  private val lambda1: (@Composable () -> Unit) = ComposableSingletonsAttachmentBottomActionBarKt1
  private val lambda2: (@Composable () -> Unit) = ComposableSingletonsAttachmentBottomActionBarKt2
  private val lambda3: (@Composable PermissionGateScope.() -> Unit) =
      ComposableSingletonsAttachmentBottomActionBarKt3
  private val lambda4: (@Composable () -> Unit) = ComposableSingletonsAttachmentBottomActionBarKt4
  internal fun getLambda_1(): (@Composable () -> Unit) = lambda1

  internal fun getLambda_2(): (@Composable () -> Unit) = lambda2

  internal fun getLambda_3(): (@Composable PermissionGateScope.() -> Unit) = lambda3

  internal fun getLambda_4(): (@Composable () -> Unit) = lambda4
}
