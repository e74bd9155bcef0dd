package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

/**
 * Why the server did not accept an entry.
 */
sealed class NetworkError(val errorMessage: String?, val errorCode: Int?) {
    /** The server refused the entry as it stands (HTTP 417); sending it again will not help. */
    class ExpectationFailedError(errorMessage: String?) : NetworkError(errorMessage, EXPECTATION_FAILED)

    class GenericError(errorMessage: String?, errorCode: Int?) : NetworkError(errorMessage, errorCode)

    companion object {
        const val EXPECTATION_FAILED = 417

        fun create(errorMessage: String?, errorCode: Int?): NetworkError = when (errorCode) {
            EXPECTATION_FAILED -> ExpectationFailedError(errorMessage)
            else -> GenericError(errorMessage, errorCode)
        }
    }
}
