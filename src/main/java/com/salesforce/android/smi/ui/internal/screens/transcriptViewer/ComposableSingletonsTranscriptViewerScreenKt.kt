/*
 * Holds fixed composable lambdas: empty content, a button that requests missing permissions, and
 * three renderings of TranscriptViewerScreen. Each rendering passes a different Result state,
 * Success, Loading or Error, along with the title "title" and callbacks that do nothing.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.internal.common.component.PermissionGateScope
import java.io.File

internal object ComposableSingletonsTranscriptViewerScreenKt {
    /**
     * Passed as the IconButton content in lambda_2, so that button draws nothing inside it.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }

    // Shown while permissions are missing: a button that asks for them.
    internal val lambda_2: @Composable PermissionGateScope.() -> Unit = {
        IconButton(onClick = requestPermissions, content = lambda_1)
    }

    /**
     * Empty content with no caller in this object.
     */
    internal val lambda_3: @Composable () -> Unit = {
    }

    /**
     * Shows the screen with a successful result.
     */
    internal val lambda_4: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Success(File("")),
            "title",
            {},
            {},
            { _, _ -> }
        )
    }

    /**
     * Shows the screen while the result is still loading.
     */
    internal val lambda_5: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Loading,
            "title",
            {},
            {},
            { _, _ -> }
        )
    }

    /**
     * Shows the screen with a failed result carrying the message "Fake error".
     */
    internal val lambda_6: @Composable () -> Unit = {
        TranscriptViewerScreen(
            Result.Error(Exception("Fake error")),
            "title",
            {},
            {},
            { _, _ -> }
        )
    }
}
