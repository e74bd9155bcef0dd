/*
 * Exercises the core Room database end to end. Each test first calls conversation() to store a
 * deployment, a conversation and two participants. It then calls entry() to add entries, saves
 * each payload's related rows through their DAOs and mappers, and checks that
 * readConversationEntry, the conversation reads and the paging sources bring those rows back
 * intact. A shared time counter rises by 10 per entry, so insertion order is also timestamp order,
 * which the paging and status tests rely on.
 */
package com.salesforce.android.smi.database.room

import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.database.mapper.entryPayload.component.asEntity
import com.salesforce.android.smi.database.mapper.entryPayload.component.asModel
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapChoicesToDatabaseOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapDatabaseToOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToAttachment
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseAttachmentList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseRichLink
import com.salesforce.android.smi.database.room.model.DatabaseConversation
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.DatabaseParticipant
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseEntriesParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseEntries
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseParticipantMenu
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.asEntity
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.citation.asModel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.room.model.prechat.DatabaseTermsAndConditions
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationClaim
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationLink
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedDetails
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedInlineMetadata
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitedReference
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.Citation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenValidationResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * CoreDatabase opened through DatabaseSingleton (SQLCipher stand-in over a real SQLite file); rows
 * written through the DAOs and mappers and read back through the _Impl loaders. The database is a
 * singleton, so every test works in a conversation of its own.
 */
@RunWith(RobolectricTestRunner::class)
class CoreDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One database instance per process is shared by all tests, so rows from other tests may be
     * present; every query below is scoped by this test's conversationId or entry ids.
     */
    private val db = CoreDatabase.getInstance(context)
    /**
     * A new random id per test instance keeps this test's conversation apart from any other in the
     * shared database.
     */
    private val conversationId = UUID.randomUUID()
    /**
     * Subjects embed the conversation id so two tests never write the same participant row; the
     * agent's displayName "Ann" is also reused below as the name in a participant change.
     */
    private val agent = DatabaseParticipant("agent-$conversationId", false, "iamessage", "Agent", "", "Ann")
    private val user = DatabaseParticipant("user-$conversationId", true, "iamessage", "EndUser", "", "Me")
    /**
     * Starts at the current nanoTime; entry() adds 10 before each insert, so a start of 1000 gives
     * entries at 1010, 1020, 1030 and the last entry always holds the largest time.
     */
    private var time = System.nanoTime()

    /**
     * Writes the deployment first, then the conversation that names it by developer name
     * "Deployment", then both participants and one cross reference per participant. conversation
     * read calls later return participants through these links.
     */
    private suspend fun conversation(termsAndConditions: DatabaseTermsAndConditions? = null) {
        // The deployment row is saved under the same developer name the conversation refers to on
        // the next line.
        db.deploymentDao().save(DatabaseDeployment("Deployment", "org"))
        db.conversationDao().save(
            DatabaseConversation(conversationId, "Deployment", createdAt = 1L, termsAndConditions = termsAndConditions),
        )
        db.participantDao().save(listOf(agent, user))
        db.conversationParticipantCrossRefDao().save(
            listOf(agent, user).map { DatabaseConversationParticipantCrossRef(conversationId, it.subject) },
        )
    }

    /**
     * Inserts one entry of the given type, sent by sender (the agent by default), with both
     * timestamps set to the new time, status Sent and identifier "id-" plus the entry id. It then
     * links the entry to its sender and, when a message builder is passed, saves the message built
     * for the new id. It returns the entry id, which later saves use as their parent key.
     */
    private suspend fun entry(
        type: ConversationEntryType,
        sender: DatabaseParticipant = agent,
        message: ((String) -> DatabaseMessage)? = null,
    ): String {
        val entryId = UUID.randomUUID().toString()
        // Bumped before the insert, so the value stored for this entry is also what time holds
        // afterwards; the first test compares against it directly.
        time += 10
        db.conversationEntryDao().insert(
            DatabaseConversationEntry(sender.displayName, conversationId, "id-$entryId", type, time, time, ConversationEntryStatus.Sent, entryId = entryId),
        )
        // Without this link the entry has no sender; the paging test reads sender from it.
        db.conversationEntryParticipantCrossRefDao().save(DatabaseConversationEntryParticipantCrossRef(entryId, sender.subject))
        message?.let { db.messageDao().save(it(entryId)) }
        return entryId
    }

    /**
     * Returns a builder instead of a message because the entry id is only created inside entry(),
     * which calls the builder with it.
     */
    private fun message(type: Message.ConversationEntryMessageType, format: MessageFormat.FormatType, text: String? = null) =
        { entryId: String -> DatabaseMessage(entryId, type, format, text) }

    @Test
    fun conversationWithParticipantsIsSavedReadAndDeletedWithItsEntries() = runBlocking {
        conversation(DatabaseTermsAndConditions(true, null, "Terms", false, PreChatErrorType.None))
        val entryId = entry(ConversationEntryType.Message, message = message(
            Message.ConversationEntryMessageType.StaticContentMessage, StaticContentFormat.StaticContentFormatType.Text, "Hi"))

        // The timestamp only moves forward: setting it to time updates 1 row, and the older time -
        // 1 afterwards updates none.
        assertEquals(1, db.conversationDao().updateLastActivityTimestamp(conversationId, time))
        assertEquals(0, db.conversationDao().updateLastActivityTimestamp(conversationId, time - 1))

        val read = db.conversationDao().read(conversationId)!!
        assertEquals("Deployment", read.conversation.developerName)
        // Terms and conditions are stored with the conversation and come back equal as a whole
        // value.
        assertEquals(DatabaseTermsAndConditions(true, null, "Terms", false, PreChatErrorType.None), read.conversation.termsAndConditions)
        // Participants are compared as a set because the read order of the two links is not
        // asserted.
        assertEquals(setOf(agent, user), read.participants.map { it.participant }.toSet())
        assertEquals(conversationId, db.conversationParticipantCrossRefDao().read(conversationId).identifier)
        assertEquals(listOf(conversationId), db.conversationDao().readList(0, conversationId).map { it.conversation.identifier })
        // A Refresh with a null key asks for the first page of up to 10 rows.
        val page = db.conversationDao().readPagedList(conversationId).load(PagingSource.LoadParams.Refresh(null, 10, false))
        // The paged conversation row carries its newest entry as lastActivityEntry, here the only
        // entry added.
        assertEquals(listOf(entryId), (page as PagingSource.LoadResult.Page).data.map { it.lastActivityEntry?.conversationEntry?.entryId })

        // delete reports one row, and the entry disappears as well, looked up both by entry id and
        // by "id-" identifier.
        assertEquals(1, db.conversationDao().delete(conversationId))
        assertNull(db.conversationDao().read(conversationId))
        assertNull(db.conversationEntryDao().readConversationEntry(entryId))
        assertNull(db.conversationEntryDao().readConversationEntryWithId("id-$entryId"))
    }

    @Test
    fun messageEntriesAreReadWithTheirRelations() = runBlocking {
        conversation()
        val dao = db.conversationEntryDao()
        // attachments
        val pdf = FileAsset.PdfAsset("file-1", url = "https://files/1", name = "One.pdf")
        val attachmentsId = entry(ConversationEntryType.Message, message = message(
            Message.ConversationEntryMessageType.StaticContentMessage, StaticContentFormat.StaticContentFormatType.Attachments))
        // Attachments reference the entry id returned by entry(), so they load with that entry's
        // message.
        db.attachmentDao().save(mapToDatabaseAttachmentList(attachmentsId, listOf(pdf)))
        val attachment = dao.readConversationEntry(attachmentsId)!!.message!!.attachments.single()
        // mapToAttachment rebuilds the right FileAsset subtype from the stored row, not just a
        // generic asset.
        assertTrue(mapToAttachment(attachment) is FileAsset.PdfAsset)
        assertEquals("One.pdf", mapToAttachment(attachment).name)

        // choices with their option items, in their order
        val options = listOf("a", "b", "c").map {
            OptionItem.TypedOptionItem.TitleOptionItem(it, titleItem = TitleItem.DefaultTitleItem("Option $it"))
        }
        val choicesId = entry(ConversationEntryType.Message, message = message(
            Message.ConversationEntryMessageType.ChoicesMessage, ChoicesFormat.ChoicesFormatType.Buttons))
        // Options are saved reversed (c, b, a), and the read below returns c, b, a, so stored
        // order follows save order, not option ids.
        db.optionItemDao().save(mapChoicesToDatabaseOptionItemsList(choicesId, options.reversed(), ChoicesFormat.ChoicesFormatType.Buttons))
        val choices = dao.readConversationEntry(choicesId)!!.message!!
        assertEquals(ChoicesFormat.ChoicesFormatType.Buttons, choices.message.formatType)
        assertEquals(listOf("Option c", "Option b", "Option a"), mapDatabaseToOptionItemsList(choicesId, choices.options).map { it.titleItem.title })
        // A parent id with no saved options reads as null.
        assertNull(db.optionItemDao().read("missing-$choicesId"))

        // rich links without an image in two messages: each message keeps its own
        val linkIds = listOf("https://a", "https://b").map { url ->
            entry(ConversationEntryType.Message, message = message(
                Message.ConversationEntryMessageType.StaticContentMessage, StaticContentFormat.StaticContentFormatType.RichLink)).also {
                db.richLinkDao().save(mapToDatabaseRichLink(it, FileAsset.ImageAsset.RichLinkImage(), LinkItem(url, TitleItem.DefaultTitleItem(url))))
            }
        }
        assertEquals(listOf("https://a", "https://b"), linkIds.map { dao.readConversationEntry(it)!!.message!!.richLink!!.url })

        // form inputs: a select section with its options and a text section
        val colours = listOf("red", "green").map {
            OptionItem.TypedOptionItem.TitleOptionItem(it, titleItem = TitleItem.DefaultTitleItem(it))
        }
        val select = Input.SelectInput("colour", TitleItem.DefaultTitleItem("Colour"), optionItems = colours, multipleSelection = true)
        val text = Input.TextInput("name", TitleItem.DefaultTitleItem("Name"), maximumCharacterCount = 20)
        val form = FormFormat.InputsFormat(TitleItem.DefaultTitleItem("Form"), TitleItem.DefaultTitleItem("Fill in"),
            listOf(InputSection.SingleInputSection(select), InputSection.SingleInputSection(text, submitForm = true)))
        val formId = entry(ConversationEntryType.Message, message = message(Message.ConversationEntryMessageType.FormMessage, FormFormat.FormFormatType.Inputs))
        // The form is saved top down: first the form row under the entry id, then each section,
        // whose generated id becomes the parent of its input.
        db.formInputsDao().save(form.asEntity(formId))
        for (section in form.sections) {
            // save returns the new section's row id, which the input entity takes as its parent.
            val sectionId = db.singleInputSectionDao().save(section.asEntity(formId))
            // asEntity gives one of three input kinds, and each goes to its own DAO; only the
            // select and text branches run for this form.
            when (val input = (section as InputSection.SingleInputSection).input.asEntity(sectionId)) {
                is DatabaseInput.DatabaseSelectInput -> {
                    db.selectInputDao().save(input)
                    // The cross reference holds the section id as parentId; the option items are
                    // saved under that id before the reference is stored.
                    val xref = DatabaseFormOptionItemCrossRef(sectionId)
                    db.optionItemDao().save(colours.asEntity(xref.parentId))
                    db.formOptionItemCrossRefDao().save(xref)
                }
                is DatabaseInput.DatabaseTextInput -> db.textInputDao().save(input)
                is DatabaseInput.DatabaseDatePickerInput -> db.datePickerInputDao().save(input)
            }
        }
        // Reading the entry rebuilds the form with sections in the order they were saved, select
        // first and text second, which the destructuring below relies on.
        val readForm = dao.readConversationEntry(formId)!!.message!!.formInputs!!.asModel()
        assertEquals("Form", readForm.formTitle.title)
        val (readSelect, readText) = readForm.sections.map { (it as InputSection.SingleInputSection).input }
        assertTrue(readSelect is Input.SelectInput && readSelect.multipleSelection)
        // Option order red, green and the multipleSelection flag survive the round trip.
        assertEquals(listOf("red", "green"), (readSelect as Input.SelectInput).optionItems.map { it.optionId })
        assertEquals(20, (readText as Input.TextInput).maximumCharacterCount)

        // form response with a typed value and selected options
        val response = FormResponseFormat.InputsFormResponseFormat(TitleItem.DefaultTitleItem("Form"), listOf(
            InputValue.SingleInputValue("age", value = Value.IntegerValue(42)),
            InputValue.SelectedOptionsInputValue("colour", selectedOptions = listOf(OptionItem.SelectionsOptionItem("green"))),
        ))
        val responseId = entry(ConversationEntryType.Message, user, message(
            Message.ConversationEntryMessageType.FormResponseMessage, FormResponseFormat.FormResponseFormatType.Inputs))
        // The response row comes first; each input value then gets its own row id, and selected
        // options are linked to that id by option id alone.
        db.formResponseDao().save(response.asEntity(responseId))
        for (value in response.inputValues) {
            // The returned id is the parent key for the selection cross references saved next.
            val valueId = db.formInputValueDao().save(value.asEntity(responseId))
            if (value is InputValue.SelectedOptionsInputValue) {
                db.formOptionItemCrossSelectionRefDao().save(value.selectedOptions.map { DatabaseFormOptionItemSelectionCrossRef(valueId, it.optionId) })
            }
        }
        val readResponse = dao.readConversationEntry(responseId)!!.message!!.formResponse!!
        val values = readResponse.inputValues.asModel()
        // values[0] and values[1] follow the save order; 42 keeps its IntegerValue type rather
        // than turning into text.
        assertEquals(Value.IntegerValue(42), (values[0] as InputValue.SingleInputValue).value)
        assertEquals(listOf("green"), (values[1] as InputValue.SelectedOptionsInputValue).selectedOptions.map { it.optionId })

        // form results keep every error and every record of a response
        val errorsId = entry(ConversationEntryType.Message, user, message(
            Message.ConversationEntryMessageType.FormResponseMessage, FormResponseFormat.FormResponseFormatType.Result))
        // An error result stores no form payload and keeps each error as a separate row.
        db.formResponseDao().save(DatabaseFormResponse(errorsId, FormResult.FormResultType.FormErrorResult, null))
        db.formErrorDao().save(listOf("Name", "Age").map { FormError(FormError.ErrorType.InvalidFormResponse, "$it is missing").asEntity(errorsId) })
        // Errors are sorted before comparing because their read order is not asserted.
        assertEquals(listOf("Age is missing", "Name is missing"),
            dao.readConversationEntry(errorsId)!!.message!!.formResponse!!.formErrors.map { it.errorMessage }.sorted())
        val recordsId = entry(ConversationEntryType.Message, user, message(
            Message.ConversationEntryMessageType.FormResponseMessage, FormResponseFormat.FormResponseFormatType.Result))
        // A records result keeps both records, again compared after sorting.
        db.formResponseDao().save(DatabaseFormResponse(recordsId, FormResult.FormResultType.FormRecordsResult, null))
        db.formRecordResultDao().save(listOf("r1", "r2").map { RecordResult(it, true).asEntity(recordsId) })
        assertEquals(listOf("r1", "r2"),
            dao.readConversationEntry(recordsId)!!.message!!.formResponse!!.recordResults.map { it.recordReferenceId }.sorted())

        // text with citations
        val citation = Citation(
            CitedReference.LinkCitedReference(CitationLink("https://source"), label = "Source"),
            CitedDetails.InlineMetadataCitedDetails(listOf(CitedInlineMetadata(4, CitationClaim(0, 4)))),
        )
        val textId = entry(ConversationEntryType.Message, message = message(
            Message.ConversationEntryMessageType.StaticContentMessage, StaticContentFormat.StaticContentFormatType.Text, "Fact."))
        // asEntity hands the citation row to the block, which saves it through citationDao, and
        // returns the remaining rows, which are saved after it.
        val saved = citation.asEntity(textId) { db.citationDao().save(it) }
        db.citedReferenceDao().save(saved.citedReference)
        // The details row and its inline metadata are saved separately; the metadata holds
        // location offset 4 and the claim from 0 to 4, covering "Fact" in "Fact.".
        db.citedDetailsDao().save(saved.citedDetails!!.entity)
        db.citedInlineMetadataDao().save(saved.citedDetails.inlineMetadata)
        // The rebuilt list equals the original citation, link, label and offsets included.
        assertEquals(listOf(citation), dao.readConversationEntry(textId)!!.message!!.citations.asModel()!!.citations)
    }

    @Test
    fun eventEntriesAreReadWithTheirRelations() = runBlocking {
        conversation()
        val dao = db.conversationEntryDao()
        // A routing entry with no message; its routing row points back to it through
        // parentEntryId.
        val routingId = entry(ConversationEntryType.RoutingResult)
        val routing = DatabaseRoutingResult("r-$routingId", "record", RoutingFailureType.None, RoutingType.Initial,
            estimatedWaitTime = EstimatedWaitTime(true, 90), parentEntryId = routingId)
        // The read below compares the whole row, including the estimated wait of 90 seconds.
        db.routingDao().save(routing)
        val workId = entry(ConversationEntryType.RoutingWorkResult)
        // A work result also hangs off its own entry id.
        db.routingWorkDao().save(DatabaseRoutingWorkResult("w-$workId", RoutingWorkType.Assigned, workId))
        assertEquals(routing, dao.readConversationEntry(routingId)!!.routingResult)
        assertEquals(RoutingWorkType.Assigned, dao.readConversationEntry(workId)!!.routingWorkResult!!.workType)

        // the agent joins with a client menu: the change, its participant and menu come back, and
        // the conversation lists the agent as active
        val changeId = entry(ConversationEntryType.ParticipantChanged, user)
        // save returns the change unit's row id, which the cross reference uses to tie the agent
        // to this change.
        val unitId = db.entriesDao().save(DatabaseEntries(changeId, ParticipantChangedOperation.Add, "Ann"))
        db.entriesCrossRefDao().save(DatabaseEntriesParticipantCrossRef(unitId, agent.subject))
        // The menu row and its option items both use the change entry id as parent.
        db.clientMenuDao().save(DatabaseParticipantMenu(changeId))
        db.optionItemDao().save(mapChoicesToDatabaseOptionItemsList(changeId,
            listOf(OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem("menu-1", title = "Help")), ChoicesFormat.ChoicesFormatType.Buttons))
        // single() holds because exactly one change unit was saved for this entry.
        val change = dao.readConversationEntry(changeId)!!.entries.single()
        assertEquals(ParticipantChangedOperation.Add, change.entries.operation)
        assertEquals(agent, change.participant)
        assertEquals(listOf("Help"), change.participantMenu!!.optionItems.map { it.title })
        // Only the agent is listed as active, although both participants are linked to the
        // conversation; the end user sent the change but was not added by it.
        assertEquals(listOf(agent.subject), db.conversationDao().read(conversationId)!!.activeParticipants.map { it.subject })

        // streaming tokens attach to the message they target, by its identifier
        val streamId = entry(ConversationEntryType.StreamingToken)
        // Tokens are saved out of sequence (1, then 0). They reach the entry through
        // targetMessageIdentifier, set to "id-" plus streamId, which is the entry's identifier.
        db.streamingTokenDao().save(listOf(1, 0).map {
            DatabaseStreamingToken(StreamingTokenType.MessageStreamingToken, it, time, "id-$streamId", text = "t$it",
                streamingTokenValidationResult = StreamingTokenValidationResult(true, null))
        })
        val tokens = dao.readConversationEntry(streamId)!!.streamingTokens
        // Compared as a set because the read order of tokens is not asserted.
        assertEquals(setOf("t0", "t1"), tokens.map { it.text }.toSet())
        assertEquals(StreamingTokenValidationResult(true, null), tokens.first().streamingTokenValidationResult)
    }

    @Test
    fun statusOnlyMovesForwardExceptFromErrorAndErrorsAreSetAndCleared() = runBlocking {
        conversation()
        val dao = db.conversationEntryDao()
        val entryId = entry(ConversationEntryType.Message)
        // Reads the stored status fresh on each call, so each assertion sees the result of the
        // preceding update.
        suspend fun status() = dao.readConversationEntry(entryId)!!.conversationEntry.status

        // The entry starts as Sent; moving to Read updates one row.
        assertEquals(1, dao.updateStatus(entryId, ConversationEntryStatus.Read))
        // Delivered comes before Read, so no row changes and the status stays Read.
        assertEquals(0, dao.updateStatus("id-$entryId", ConversationEntryStatus.Delivered))
        assertEquals(ConversationEntryStatus.Read, status())
        // Error does not replace Read either; the status check below still sees Read.
        dao.updateStatus(entryId, ConversationEntryStatus.Error)
        assertEquals(ConversationEntryStatus.Read, status())

        // updateError matches the "id-" identifier here and the entry id below; passing nulls for
        // both clears the whole error, so it reads as null.
        assertEquals(1, dao.updateError("id-$entryId", "Failed", 500))
        assertEquals(500, dao.readConversationEntry(entryId)!!.conversationEntry.error!!.errorCode)
        dao.updateError(entryId, null, null)
        assertNull(dao.readConversationEntry(entryId)!!.conversationEntry.error)

        val failedId = entry(ConversationEntryType.Message)
        // update writes the whole row, status included, which puts the entry in Error directly.
        dao.update(dao.readConversationEntry(failedId)!!.conversationEntry.copy(status = ConversationEntryStatus.Error))
        // From Error the status may go back to Sending, which the forward-only rule above would
        // refuse from Read.
        assertEquals(1, dao.updateStatus(failedId, ConversationEntryStatus.Sending))
        assertEquals(ConversationEntryStatus.Sending, dao.readConversationEntry(failedId)!!.conversationEntry.status)
    }

    @Test
    fun entriesArePagedNewestFirst() = runBlocking {
        conversation()
        // Five entries with rising timestamps, so the newest is the last id.
        val ids = (1..5).map { entry(ConversationEntryType.Message) }
        val source = db.conversationEntryDao().readPagedList(conversationId)
        // A Refresh with a null key and size 2 returns the two newest entries; nextKey continues
        // with the third and fourth newest.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(ids.reversed().take(2), first.data.map { it.conversationEntry.entryId })
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(ids.reversed().subList(2, 4), second.data.map { it.conversationEntry.entryId })
        // Each paged row carries its sender, the agent by default in entry().
        assertEquals(agent, second.data.first().sender)
        // readList returns the same newest-first order, here the first three ids.
        assertEquals(ids.reversed().take(3),
            db.conversationEntryDao().readList(3, conversationId, Long.MAX_VALUE).map { it.conversationEntry.entryId })
    }
}
