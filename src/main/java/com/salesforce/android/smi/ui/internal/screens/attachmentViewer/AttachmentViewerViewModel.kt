/*
 * Holds the attachments shown by the viewer and the position to open at. The incoming Flow is
 * turned into a StateFlow. A second StateFlow maps each list to the index of the start attachment.
 * The Factory builds the ViewModel with the start id and the flow.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AttachmentViewerViewModel(
    private val startAttachmentId: String?,
    attachments: Flow<List<FileAsset>>,
) : ViewModel() {
    /**
     * Eagerly starts collecting when the ViewModel is built and stops when viewModelScope is
     * cleared; until the first emission the list is empty.
     */
    val attachmentsList: StateFlow<List<FileAsset>> = attachments.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = emptyList(),
    )

    /**
     * The index is that of the first file whose id matches, or -1 when none does. For example,
     * with ids [a, b, c] and start id b the index is 1. The initial -1 also covers the time before
     * any list arrives.
     */
    val initialIndex: StateFlow<Int> = attachmentsList.map {
        it.indexOfFirst { file -> file.id == startAttachmentId }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = -1,
    )

    companion object Factory {
        // Whatever modelClass is requested, this factory returns an AttachmentViewerViewModel, and
        // the extras are not used.
        fun provideFactory(startAttachmentId: String, attachments: Flow<List<FileAsset>>): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    return AttachmentViewerViewModel(
                        startAttachmentId = startAttachmentId,
                        attachments = attachments,
                    ) as T
                }
            }
    }
}
