/*
 * Builds fixed sample chat data for UI previews: participants, a conversation, message, form,
 * carousel and routing entries, pre-chat fields, terms text, citation content and a paging flow.
 * Entry builders are layered: messageEntry wraps a Message in a MessagePayload and passes it to
 * payloadEntry, typingEntry also goes through payloadEntry, and entriesList repeats messageEntry.
 * entriesPagingDataFlow turns a list of entries into PagingData and sets each item's lastInGroup
 * flag as the data is collected. Properties are built once, when the object is first used, with
 * random UUIDs and the current clock, so ids and times change from run to run.
 */
package com.salesforce.android.smi.ui.internal.common.preview

import androidx.paging.PagingData
import androidx.paging.insertSeparators

import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import com.salesforce.android.smi.network.data.domain.participant.ParticipantRoleType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry

import java.util.Date
import java.util.UUID

import kotlin.random.Random

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Property initializers run top to bottom on first access, so a value that reads another property
 * must be declared after it, as entriesPagingDataFlow is after entryList.
 */
internal object PreviewTestData {
    /**
     * Display name of the one local end-user in participants; payloadEntry writes the same text as
     * a separate literal, so changing this constant does not change those entries.
     */
    const val END_USER_NAME = "John Doe"

    /**
     * Re-exposes MarkdownPreviewTestData so callers reach the markdown samples through this object
     * too.
     */
    val markdown = MarkdownPreviewTestData

    /**
     * All six participants share subject "sub1": four Agents, one Chatbot, and only the last one
     * is local, with the EndUser role.
     */
    val participants: List<CoreParticipant> = listOf(
        CoreParticipant("sub1", false, roleType = ParticipantRoleType.Agent, displayName = "Bob One"),
        CoreParticipant("sub1", false, roleType = ParticipantRoleType.Chatbot, displayName = "Chatbot Two"),
        CoreParticipant("sub1", false, roleType = ParticipantRoleType.Agent, displayName = "Alice Three"),
        CoreParticipant("sub1", false, roleType = ParticipantRoleType.Agent, displayName = "Jane Four"),
        CoreParticipant("sub1", false, roleType = ParticipantRoleType.Agent, displayName = "Joe Five"),
        CoreParticipant("sub1", isLocal = true, roleType = ParticipantRoleType.EndUser, displayName = END_USER_NAME),
    )
    /**
     * The conversation id is a new random UUID each run and is not reused by the entries, which
     * get their own ids in payloadEntry.
     */
    val conversation = CoreConversation(UUID.randomUUID(), "devName", participants)

    /**
     * Twenty text entries by default, with a random local or remote sender for each.
     */
    val entryList: List<CoreConversationEntry> = entriesList()
    /**
     * Reads entryList, so it only works if entryList is initialized first.
     */
    val entriesPagingDataFlow = entriesPagingDataFlow(entryList)

    /**
     * All defaults: a sent, non-local text message "Hello world! Hello New Line!" from an Agent
     * sender.
     */
    val entry: ConversationEntry = messageEntry()

    /**
     * A form with a title, a message and three sections, since 0..2 is inclusive; the inputs get
     * ids "0", "1" and "2".
     */
    val formEntry: ConversationEntry = messageEntry(
        abstractMessage = Message.FormMessage(
            id = UUID.randomUUID().toString(),
            content = FormFormat.InputsFormat(
                formTitle = TitleItem.DefaultTitleItem("Test Title"),
                message = TitleItem.DefaultTitleItem("Test Message"),
                sections = (0..2).map {
                    // Each section holds exactly one multiline text input, all labelled "title".
                    InputSection.SingleInputSection(
                        input = Input.TextInput(
                            id = it.toString(),
                            label = TitleItem.DefaultTitleItem("title"),
                            textInputType = Input.TextInput.TextInputType.Multiline,
                        ),
                    )
                },
            ),
        ),
    )

    /**
     * A carousel of three image cards with long title and subtitle text to test wrapping; each
     * card has three options.
     */
    val carouselEntry: ConversationEntry = messageEntry(
        abstractMessage = Message.ChoicesMessage(
            id = UUID.randomUUID().toString(),
            content = ChoicesFormat.CarouselFormat(
                items = (0..2).map {
                    // Image ids follow the outer index (image0 to image2), while option ids follow
                    // the inner index, so optionId0 to optionId2 repeat on every card.
                    TitleItem.TitleItemWithInteractions(
                        titleItem = TitleItem.TitleImageItem(
                            imageId = "image$it",
                            title = "test this long title to see how it fits",
                            subTitle = "Test this long line to see if the layout wraps correctly or is out of bounds",
                        ),
                        interactionItems = (0..2).map { index ->
                            OptionItem.TypedOptionItem.TitleOptionItem(
                                optionId = "optionId$index",
                                null,
                                titleItem = TitleItem.DefaultTitleItem(
                                    title = "Test this long selection option to test how it fits",
                                ),
                            )
                        },
                    )
                },
            ),
        ),
    )

    /**
     * A successful initial routing result with wait time requested; 999 seconds shows as about 16
     * minutes 39 seconds. isEwtAvailable is not a constructor argument, so apply sets it after
     * construction.
     */
    val routingResultEntry: CoreConversationEntry = payloadEntry(
        payload = EntryPayload.RoutingResultPayload(
            id = "id",
            recordId = "recordId",
            failureType = RoutingFailureType.None,
            routingType = RoutingType.Initial,
            failureReason = "",
            estimatedWaitTime = EstimatedWaitTime(isEWTRequested = true, estimatedWaitTimeInSeconds = 999),
        ).apply { isEwtAvailable = true },
    )

    /**
     * Same as routingResultEntry except routingType is Transfer, so previews can compare the two
     * routing kinds.
     */
    val routingResultTransferEntry: CoreConversationEntry = payloadEntry(
        payload = EntryPayload.RoutingResultPayload(
            id = "id",
            recordId = "recordId",
            failureType = RoutingFailureType.None,
            routingType = RoutingType.Transfer,
            failureReason = "",
            estimatedWaitTime = EstimatedWaitTime(isEWTRequested = true, estimatedWaitTimeInSeconds = 999),
        ).apply { isEwtAvailable = true },
    )

    /**
     * trimIndent runs before the newline replacement; swapped, the text would already be one line
     * and the indentation spaces would stay between the joined lines.
     */
    val longText = """
        Research indicates that incorporating diverse perspectives into educational
        curricula can significantly enhance student learning outcomes.
        This is particularly true when students are given opportunities
        to engage with content that reflects their own cultural backgrounds
        and experiences. For instance, studies have shown that incorporating
        culturally relevant examples and activities into mathematics lessons
        can improve student engagement and understanding of complex concepts.
        Further, incorporating diverse voices and perspectives can promote
        critical thinking skills and prepare students to become informed and
        engaged citizens in a complex global society. The findings underscore
        the importance of intentionally designing curricula that promote
        inclusivity and equity. Additionally, research shows that when teachers
        create a learning environment that is inclusive and accepting of all students,
        it can lead to improved school climate and academic achievement for all students.
    """.trimIndent().replace("\n", " ")

    // Should detect + signs, phone, email, urls.
    val autolinkText = """
        This is my phone number +1 (123) 456-7890 or +1 098-765-4321 and email someone@company.example for autolink https://company.example
        reference.
    """.trimIndent().replace("\n", " ")

    /**
     * maximumCharacterCount is 10 while the placeholder and prefix are longer, and required is false.
     */
    val input = Input.TextInput(
        id = "id1",
        label = TitleItem.DefaultTitleItem("fake title"),
        required = false,
        placeholder = "fake placeholder",
        prefixText = "fake prefix",
        maximumCharacterCount = 10,
        textContentType = Input.TextInput.TextContentType.EmailAddress,
    ).apply {
        // Starts with an empty value, so the field begins blank and shows its placeholder and
        // prefix.
        value = ""
    }

    /**
     * Anonymous ChoiceListField with three choices; validation checks only required plus empty
     * input.
     */
    val choiceListField = object : ChoiceListField {
        override var isHidden: Boolean = false
        // Declared before choiceList because choiceList's initializer reads it.
        override val choiceListId: String = "Example Choice ID"
        // Values get order 0 to 2, ids and labels "value1" to "value3", and only the first one
        // (index 0) is the default.
        override var choiceList: ChoiceList = ChoiceList(
            choiceListId = choiceListId,
            choiceListValues = (0..2).map { index ->
                ChoiceListValue(
                    order = index,
                    choiceListValueId = "value${index + 1}",
                    label = "value${index + 1}",
                    isDefaultValue = index == 0,
                    choiceListValueName = "Choice ${index + 1}",
                )
            },
        )
        override val name: String = "Example Name"
        override val order: Int = 1
        override val labels: PreChatLabels = PreChatLabels(display = "Example Label")
        override val type: PreChatFieldType = PreChatFieldType.ChoiceList
        override val required: Boolean = true
        override val maxLength: Int = 25
        // "None" is a non-empty string, so this required field passes validate.
        override var userInput: String = "None"
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override var isEditable: Boolean = true

        // Only computes the result; errorType is not updated, so whoever calls this must store the
        // error themselves.
        override fun isValid(): Boolean = validate() == PreChatErrorType.None

        // maxLength is not checked here, so input longer than 25 characters still returns None.
        override fun validate(): PreChatErrorType = if (required && userInput.isEmpty()) {
            PreChatErrorType.RequiredField
        } else {
            PreChatErrorType.None
        }
    }

    /**
     * Text pre-chat field that is required but starts empty, so validate returns RequiredField
     * until input is entered.
     */
    val preChatField: PreChatField = object : PreChatField {
        override var isHidden: Boolean = false
        override val name: String = "Name"
        override val order: Int = 1
        override val labels: PreChatLabels = PreChatLabels(display = "Display")
        override val type: PreChatFieldType = PreChatFieldType.Text
        override val required: Boolean = true
        override val maxLength: Int = 25
        // Empty on purpose; with required true this is the failing case for validation previews.
        override var userInput: String = ""
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override var isEditable: Boolean = true

        // Same pattern as choiceListField: returns the check result without changing errorType.
        override fun isValid(): Boolean = validate() == PreChatErrorType.None

        override fun validate(): PreChatErrorType = if (required && userInput.isEmpty()) {
            PreChatErrorType.RequiredField
        } else {
            PreChatErrorType.None
        }
    }

    /**
     * Hidden but editable; the label uses markdown links, so the UI must render markdown for the
     * links to work.
     */
    val termsAndConditionsField: TermsAndConditions = TermsAndConditions(
        isHidden = true,
        isEditable = true,
        label = "You agree to the [Privacy Policy](https://www.company.example) and [Terms of Use](https://www.google.com)",
    )

    /**
     * Five citations, each with a link and claim ranges; claim ranges go up in order and do not
     * overlap from one citation to the next, and each citedLocationOffset falls inside its claim,
     * for example 137 inside 1 to 138.
     */
    val citationContent = CitationContent(
        listOf(
            Citation(
                citedReference = CitedReference.LinkCitedReference(link = CitationLink(url = "https://www.apa.org/news/apa/2024/diversity-learning")),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(CitedInlineMetadata(citedLocationOffset = 137, claim = CitationClaim(claimStartOffset = 1, claimEndOffset = 138))),
                ),
            ),
            Citation(
                citedReference = CitedReference.LinkCitedReference(link = CitationLink(url = "https://www.example.com/math_diversity")),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(CitedInlineMetadata(citedLocationOffset = 477, claim = CitationClaim(claimStartOffset = 140, claimEndOffset = 478))),
                ),
            ),
            Citation(
                citedReference = CitedReference.LinkCitedReference(link = CitationLink(url = "https://www.example.org/global_citizenship")),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(CitedInlineMetadata(citedLocationOffset = 659, claim = CitationClaim(claimStartOffset = 480, claimEndOffset = 660))),
                ),
            ),
            Citation(
                citedReference = CitedReference.LinkCitedReference(link = CitationLink(url = "https://www.example.edu/equity_curriculum")),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(CitedInlineMetadata(citedLocationOffset = 772, claim = CitationClaim(claimStartOffset = 662, claimEndOffset = 773))),
                ),
            ),
            Citation(
                citedReference = CitedReference.LinkCitedReference(link = CitationLink(url = "https://www.example.com/inclusive_teaching")),
                citedDetails = CitedDetails.InlineMetadataCitedDetails(
                    inlineMetadata = listOf(
                        CitedInlineMetadata(citedLocationOffset = 889, claim = CitationClaim(claimStartOffset = 775, claimEndOffset = 982)),
                        CitedInlineMetadata(citedLocationOffset = 981, claim = CitationClaim(claimStartOffset = 775, claimEndOffset = 982)),
                    ),
                ),
            ),
        ),
    )

    /**
     * The default abstractMessage is built from text, so text only matters when abstractMessage is
     * not passed. The message and the payload each get their own random UUID.
     */
    fun messageEntry(
        text: String = "Hello world! Hello New Line!",
        timestamp: Long = Date().time,
        isLocal: Boolean = false,
        status: ConversationEntryStatus = ConversationEntryStatus.Sent,
        abstractMessage: Message =
            Message.StaticContentMessage(
                id = UUID.randomUUID().toString(),
                content = StaticContentFormat.TextFormat(
                    text = text,
                ),
            ),
    ): CoreConversationEntry {
        // The sender is left to payloadEntry's default, so isLocal alone picks EndUser or Agent.
        return payloadEntry(
            timestamp = timestamp,
            isLocal = isLocal,
            status = status,
            payload = EntryPayload.MessagePayload(
                id = UUID.randomUUID().toString(),
                abstractMessage = abstractMessage,
            ),
        )
    }

    /**
     * Every call makes a new random entryId and conversationId, so entries never share a
     * conversation. entryType is always Message, even for typing payloads, and senderDisplayName
     * is always "John Doe" whatever sender is passed.
     */
    fun payloadEntry(
        timestamp: Long = Date().time,
        isLocal: Boolean = false,
        status: ConversationEntryStatus = ConversationEntryStatus.Sent,
        payload: EntryPayload,
        sender: Participant = CoreParticipant(
            subject = "sub",
            isLocal = isLocal,
            roleType = if (isLocal) ParticipantRoleType.EndUser else ParticipantRoleType.Agent,
            displayName = "John Doe",
        ),
    ): CoreConversationEntry = CoreConversationEntry(
        entryId = UUID.randomUUID().toString(),
        senderDisplayName = "John Doe",
        conversationId = UUID.randomUUID(),
        sender = sender,
        payload = payload,
        entryType = ConversationEntryType.Message,
        timestamp = timestamp,
        status = status,
    )

    /**
     * Passes isLocal false, but since an explicit sender is given, isLocal does not affect the
     * sender; the sender is a non-local Agent by default.
     */
    fun typingEntry(
        sender: Participant = CoreParticipant("sub", false, roleType = ParticipantRoleType.Agent, displayName = "John Doe"),
        timestamp: Long = Date().time,
    ): CoreConversationEntry {
        // Shares payloadEntry's defaults, so typing entries are also Sent and of type Message.
        return payloadEntry(
            isLocal = false,
            timestamp = timestamp,
            payload = EntryPayload.TypingStartedIndicatorPayload(
                id = UUID.randomUUID().toString(),
            ),
            sender = sender,
        )
    }

    /**
     * Each timestamp is the clock read for that element plus its index, so timestamps always
     * increase; if the clock reads 1000 throughout, twenty entries get 1000 to 1019. size 0 gives
     * an empty list.
     */
    fun entriesList(size: Int = 20): List<CoreConversationEntry> = List(size) {
        messageEntry(
            timestamp = Date().time + it,
            isLocal = Random.nextBoolean(),
        )
    }

    /**
     * Flow of PagingData<ChatFeedEntry> for the entries
     */
    fun entriesPagingDataFlow(
        entries: List<CoreConversationEntry>,
    ): Flow<PagingData<ChatFeedEntry>> = flowOf(
        PagingData.from(entries.map { InternalChatFeedEntry.ComposedEntryModel(it) }),
    ).map { pagingData ->
        pagingData.insertSeparators<InternalChatFeedEntry.ComposedEntryModel, ChatFeedEntry> { previousEntry, nextEntry ->
            // Marks the entry as last in its group when the content type changes
            if (nextEntry != null) {
                // previousEntry is null for the first item, so it is marked whenever its
                // contentType is not null. For content types A, A, B the flags become true, false,
                // true. The flag is set on the item itself, during collection.
                nextEntry.lastInGroup = nextEntry.contentType != previousEntry?.contentType
            }
            // Returning null adds no separator, so the page keeps only the entries; the lambda is
            // used just to set the flag.
            null
        }
    }
}
