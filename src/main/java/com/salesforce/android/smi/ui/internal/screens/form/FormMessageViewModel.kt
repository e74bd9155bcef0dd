/*
 * Drives a multi-section form for one chat feed entry: it pulls the input sections out of a form
 * message, keeps the current index and section in a state flow, and derives a progress fraction
 * from that flow. UI actions arrive through moveSection, which dispatches to private handlers that
 * step forward (possibly jumping by input id), step back, toggle a leave-confirmation flag, or
 * call the submit and dismiss callbacks. The companion factory builds the view model with those
 * callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.message
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform

internal class FormMessageViewModel(
    chatFeedEntry: ChatFeedEntry,
    private val submitForm: () -> Unit,
    private val dismissForm: () -> Unit,
) : ViewModel() {
    /**
     * Null unless the entry is a ComposedEntryModel holding a FormMessage. In that case sections
     * is null, lastSectionIndex is 0 and the current section starts as (0, null).
     */
    private val formMessage: Message.FormMessage? =
        (chatFeedEntry as? InternalChatFeedEntry.ComposedEntryModel)?.message as? Message.FormMessage
    private val formContent: FormFormat.InputsFormat? = formMessage?.content as? FormFormat.InputsFormat
    private val sections: List<InputSection>? = formContent?.sections
    /**
     * Index of the final section, used to clamp forward moves and as the progress denominator,
     * e.g. 3 sections give 2.
     */
    private val lastSectionIndex =
        sections?.size?.minus(1) ?: 0
    /**
     * Falls back to an empty title when the entry has no form content or no title.
     */
    val formTitle = formContent?.formTitle?.title ?: ""

    private val _currentSection: MutableStateFlow<Pair<Int, InputSection?>> = MutableStateFlow(
        Pair(0, sections?.firstOrNull())
    )
    val currentSection = _currentSection.asStateFlow()
    private val _displayLeaveScreen: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val displayLeaveScreen = _displayLeaveScreen.asStateFlow()

    /**
     * Fraction of the way through, e.g. index 1 of 3 sections gives 1/2 = 0.5 and the last section
     * gives 1.0. A single section gives 0 because the divisor must be above 0.
     */
    val progress: StateFlow<Float> = currentSection.transform {
        emit(lastSectionIndex.takeIf { total -> total > 0 }?.let { total -> it.first.toFloat() / total } ?: 0f)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 0f)

    private fun cancelLeaveForm() {
        _displayLeaveScreen.value = false
    }

    /**
     * Leaving takes two calls: the first only shows the leave screen, and the second, while it is
     * showing, dismisses the form.
     */
    private fun leaveForm() {
        when (_displayLeaveScreen.value) {
            true -> dismissForm()
            false -> _displayLeaveScreen.value = true
        }
    }

    private fun nextSection() {
        // Jump to the section whose input matches nextSectionInputId, otherwise advance by one.
        val section = _currentSection.value.second as? InputSection.SingleInputSection
        val nextSectionInputId = section?.nextSectionInputId
        // An id that matches no section makes indexOfFirst return -1, so the move falls back to a
        // step of one.
        val nextSectionIndex = nextSectionInputId?.let { inputId ->
            sections?.indexOfFirst {
                (it as? InputSection.SingleInputSection)?.input?.id == inputId
            }?.takeIf { it >= 0 }
        } ?: (_currentSection.value.first + 1).let { if (it > lastSectionIndex) lastSectionIndex else it }
        _currentSection.value = Pair(nextSectionIndex, sections?.getOrNull(nextSectionIndex))
    }

    private fun previousSection() {
        // Going back from the first section acts like Leave, so it shows the leave screen or
        // dismisses the form.
        if (_currentSection.value.first == 0) {
            leaveForm()
        } else {
            val previousSectionIndex = (_currentSection.value.first - 1).let { if (it < 0) 0 else it }
            _currentSection.value = Pair(previousSectionIndex, sections?.getOrNull(previousSectionIndex))
        }
    }

    private fun sendForm() {
        // Submits before dismissing, so the form is sent before it closes.
        submitForm()
        dismissForm()
    }

    fun moveSection(direction: SectionDirection) {
        when (direction) {
            SectionDirection.Back -> previousSection()
            SectionDirection.Leave -> leaveForm()
            SectionDirection.Next -> nextSection()
            SectionDirection.Submit -> sendForm()
            SectionDirection.CancelLeave -> cancelLeaveForm()
        }
    }

    /**
     * Every input type yields Unit, so the result only tells a single-input section apart from no
     * current section, which gives null.
     */
    fun validate() = when (val currentSection = _currentSection.value.second) {
        is InputSection.SingleInputSection -> when (currentSection.input) {
            is Input.TextInput -> Unit
            is Input.DatePickerInput -> Unit
            is Input.OptionPickerInput -> Unit
            is Input.SelectInput -> Unit
        }
        null -> null
    }

    companion object Factory {
        /**
         * Each created view model gets these same callbacks whatever modelClass is asked for; the
         * cast to T is unchecked.
         */
        fun provideFactory(
            chatFeedEntry: ChatFeedEntry,
            submitForm: () -> Unit,
            dismissForm: () -> Unit,
        ) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
                FormMessageViewModel(chatFeedEntry, submitForm, dismissForm) as T
        }
    }
}
