/*
 * Fetches a conversation transcript as a stream, writes it to a PDF file, and publishes the
 * outcome to the screen as a state flow. Callers invoke retrieveTranscript with a Context and a
 * base file name. transcriptState starts at Loading, and each call ends by setting it to Error,
 * Success or Empty.
 */
package com.salesforce.android.smi.ui.internal.screens.transcriptViewer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.domain.extensions.minimumWait
import com.salesforce.android.smi.ui.internal.common.domain.extensions.throttled
import com.salesforce.android.smi.ui.internal.common.domain.extensions.writeToFile
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class TranscriptViewerViewModel(
    globalState: SMIGlobalState,
    private val conversationClient: ConversationClient = globalState.conversationClient
) : ViewModel() {
    companion object {
        /**
         * Passed to minimumWait together with the throttled retrieveTranscript call.
         */
        private const val MINIMUM_WAIT_TIME = 3000L
        private const val UNKNOWN_ERROR = "Unknown error occurred."
        private const val PDF_EXTENSION = "pdf"
    }

    private suspend fun minimumWaitRetrieveTranscript(): Result<InputStream> =
        minimumWait(MINIMUM_WAIT_TIME, conversationClient.throttled::retrieveTranscript)

    private val _transcriptState: MutableStateFlow<Result<File>> = MutableStateFlow(Result.Loading)
    /**
     * With SharingStarted.Eagerly the flow is collected in viewModelScope from creation, so
     * observers see Loading before any fetch finishes.
     */
    val transcriptState: StateFlow<Result<File>> = _transcriptState.stateIn(viewModelScope, SharingStarted.Eagerly, Result.Loading)

    fun retrieveTranscript(
        context: Context,
        fileName: String
    ) = viewModelScope.launch {
        val result = minimumWaitRetrieveTranscript()
        if (result is Result.Error) {
            _transcriptState.value = Result.Error(result.exception)
        } else if (result is Result.Success) {
            // The extension is appended to the given name, so "chat" becomes "chat.pdf".
            val file = context.writeToFile(result.data, "$fileName.$PDF_EXTENSION")
            // A null file from writeToFile becomes Empty, not Error.
            _transcriptState.value = file?.let { Result.Success(file) } ?: Result.Empty
        } else {
            // Any other Result variant, such as Loading or Empty, is reported as an Error with the
            // fixed message.
            _transcriptState.value = Result.Error(Exception(UNKNOWN_ERROR))
        }
    }
}
