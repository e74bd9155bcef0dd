/*
 * Shows a full-screen, swipeable viewer for a conversation's file attachments, opened at a chosen
 * attachment. AttachmentViewerRoute builds a view model from the navigation argument and the
 * shared attachment list. It waits until the model's list and starting index can be used, then
 * passes them to AttachmentViewerScreen. That screen shares one pager state between the pager and
 * the bottom action bar, so the bar gets the asset of the page now shown. Zoom reports from page
 * content turn swiping on and off, and taps on a page toggle immersive mode, which hides the bar.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.ImmersibleScreen
import com.salesforce.android.smi.ui.internal.common.preview.ExcludeFromJacocoGeneratedReport
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentBottomActionBar
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.AttachmentViewport
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.component.PdfPager
import com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.FileIcon
import com.salesforce.android.smi.ui.internal.theme.SMIDimens
import com.salesforce.android.smi.ui.internal.theme.SMITheme

/**
 * Each page's content is picked by the asset's type: PDFs get PdfPager, images get
 * AttachmentViewport, and every other type gets a FileIcon drawn from its mime type. A page whose
 * asset has a null file draws nothing at all.
 */
@Composable
private fun ColumnScope.AttachmentPager(pagerState: PagerState, attachmentList: List<FileAsset>, onClick: () -> Unit) {
    // Swiping between pages follows the last onZoomChanged value: anything other than exactly 1f
    // turns paging off until a page reports 1f again.
    var enablePager by remember { mutableStateOf(true) }
    // reverseLayout lays the pages out and scrolls them in the opposite direction from the
    // default, so reaching the next index takes a swipe the other way.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        userScrollEnabled = enablePager,
        reverseLayout = true,
        pageContent = { page ->
            attachmentList[page].file?.let { selectedFile ->
                when (attachmentList[page]) {
                    is FileAsset.PdfAsset -> {
                        val selectedAsset = attachmentList[page] as FileAsset.PdfAsset
                        // The title joins mime type and id, for example "application/pdf abc".
                        PdfPager(
                            file = selectedFile,
                            title = "${selectedAsset.mimeType} ${selectedAsset.id}",
                            onZoomChanged = { enablePager = it == 1f },
                            onClick = onClick,
                        )
                    }
                    is FileAsset.ImageAsset -> {
                        // Unlike the PDF and fallback branches, the image description uses the
                        // page index rather than the asset id.
                        AttachmentViewport(
                            file = selectedFile,
                            contentDescription = "${attachmentList[page].mimeType} $page",
                            onZoomChanged = { enablePager = it == 1f },
                            onClick = onClick,
                        )
                    }
                    else -> {
                        FileIcon(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(SMIDimens.Padding.dp32),
                            mimeType = attachmentList[page].mimeType,
                            contentDescription = "${attachmentList[page].mimeType} ${attachmentList[page].id}",
                        )
                    }
                }
            }
        },
    )
}

/**
 * attachmentId comes from the "attachmentId" navigation argument and may be null. By default,
 * closing navigates to the chat feed with a null argument.
 */
@Composable
internal fun AttachmentViewerRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: AttachmentViewerRouteShared,
    onNavigate: (ChatFeedDestination) -> Unit = globalState::navigate,
    onClose: () -> Unit = { globalState.navigate(ChatFeedDestination.ChatFeed(null)) },
    attachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    model: AttachmentViewerViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds an AttachmentViewerViewModel, hence
            // the unchecked cast. viewModel() returns an instance already stored for its owner, so
            // the factory only runs when none exists yet.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return AttachmentViewerViewModel(
                    attachmentId,
                    sharedViewModel.attachments,
                ) as T
            }
        },
    ),
) {
    val startingPosition by model.initialIndex.collectAsStateWithLifecycle()
    val attachments by model.attachmentsList.collectAsStateWithLifecycle()
    // Nothing is drawn until the list has items and holds the opened attachment, so the pager
    // never starts with zero pages or at another page.
    if (attachments.isNotEmpty() && startingPosition >= 0) {
        AttachmentViewerScreen(
            index = startingPosition,
            attachmentList = attachments,
            onClose = onClose,
            onNavigate = onNavigate,
        )
    }
}

@Composable
internal fun AttachmentViewerScreen(index: Int, attachmentList: List<FileAsset>, onClose: () -> Unit, onNavigate: (ChatFeedDestination) -> Unit) {
    // rememberPagerState uses initialPage only when first remembered, so a later change to index
    // does not move the pager. The page count lambda reads the list size each time, so the count
    // follows the list passed in.
    val pagerState = rememberPagerState(initialPage = index) { attachmentList.size }

    // Read here because the semantics block below is not composable and cannot call
    // stringResource.
    val imagePreviewString = stringResource(id = R.string.smi_image_preview_accessibility)

    ImmersibleScreen(
        modifier = Modifier.semantics(mergeDescendants = false) {
            contentDescription = imagePreviewString
        },
        title = R.string.smi_chat_feed_title,
        onClose = onClose,
        {
            // isInImmersiveMode, toggleMode and showSnackBar come from the scope that
            // ImmersibleScreen gives this content lambda.
            val immersiveMode = isInImmersiveMode
            Column(
                modifier = Modifier
                    // A vertical drag anywhere on the screen closes the viewer
                    .pointerInput(Unit) {
                        // With pointerInput(Unit), the block is not restarted on recomposition, so
                        // it keeps the onClose from when it was first started. onClose runs on
                        // each drag movement event, not once per gesture.
                        detectVerticalDragGestures { _, _ -> onClose() }
                    }
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AttachmentPager(
                    pagerState = pagerState,
                    attachmentList = attachmentList,
                    onClick = { toggleMode() },
                )

                // The action bar is only composed outside immersive mode, so a tap on a page adds
                // or removes it.
                if (!immersiveMode) {
                    // getOrNull passes null instead of throwing if the current page is outside the
                    // list.
                    AttachmentBottomActionBar(
                        asset = attachmentList.getOrNull(pagerState.currentPage),
                        onNavigate = onNavigate,
                        showSnackBar = showSnackBar,
                    )
                }
            }
        },
    )
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun AttachmentViewerScreenPreview() {
    // Three image assets built only from an empty mime type and a name, enough to lay out pages in
    // the preview.
    val attachments = List(3) {
        FileAsset.ImageAsset(
            mimeType = "",
            name = "testname",
        )
    }
    SMITheme {
        // Opens at the first page with no-op close and navigation callbacks.
        AttachmentViewerScreen(index = 0, attachmentList = attachments, onClose = {}, onNavigate = {})
    }
}
