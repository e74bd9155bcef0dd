/*
 * Stores conversation entries in Room tables and reads them back as domain objects. A save runs in
 * one transaction. It records the conversation and its participants, writes the base entry row and
 * the sender link, then sends the payload through the saveRelated overloads. Those overloads write
 * message, routing, token, choice, form, attachment, web view and citation rows, keyed by the
 * entry id or by row ids generated along the way. Reads query entries by conversation, timestamp
 * and direction, then pair them with the conversation's outbound and inbound high watermarks
 * before mapping. Instances come only from create, because the constructor is private.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.ConversationEntryStore
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.mapToConversationEntry
import com.salesforce.android.smi.database.mapper.mapToDatabaseConversationEntry
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseAttachmentList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseRichLink
import com.salesforce.android.smi.database.mapper.entryPayload.component.asEntity
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapChoicesToDatabaseOptionItemsList
import com.salesforce.android.smi.database.mapper.entryPayload.component.mapToDatabaseWebView
import com.salesforce.android.smi.database.mapper.entryPayload.message.mapToDatabaseMessage
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationEntryParticipantCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseFormOptionItemSelectionCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseItemWithInteractionsCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseOptionItemCrossRef
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseRoutingWorkResult
import com.salesforce.android.smi.database.room.model.entryPayload.event.DatabaseUnknownEntry
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseItemWithInteractions
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.database.util.toDefaultTimestamp
import com.salesforce.android.smi.network.api.rest.QueryDirection
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.citations.CitationContent
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.webview.MutableTemplatedWebView
import com.salesforce.android.smi.network.data.domain.webview.TemplatedWebView
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/**
 * This class saves [ConversationEntry] to [DatabaseConversationEntry]
 *      stores
 */
internal class InternalConversationEntryStore private constructor(
    private val context: Context,
    internal val conversationStore: ConversationStore,
    override var onSaveTemplatedWebView: suspend (TemplatedWebView) -> @JvmSuppressWildcards TemplatedWebView,
) : ConversationEntryStore {

    /**
     * Logs each base entry, message and streaming token it saves, and any failed save, under the
     * companion's TAG.
     */
    val logger: Logger = Logger.getLogger(TAG)
    /**
     * Resolved through CoreDatabase.getInstance on every access rather than held in a field, so
     * each DAO call in this class goes through that lookup.
     */
    val coreDatabase: CoreDatabase
        get() = CoreDatabase.getInstance(context)

    /**
     * Delegates straight to the entry DAO and returns the Int it reports, with no transaction of
     * its own.
     */
    override suspend fun updateStatus(id: String, status: ConversationEntryStatus): Int =
        coreDatabase.conversationEntryDao().updateStatus(id, status)

    /**
     * The status update and the caller's block share one Room transaction, so an exception thrown
     * by the block rolls the status change back too.
     */
    override suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
        transactionBlock: suspend () -> Unit
    ): Int = coreDatabase.withTransaction {
        // The count is captured before the block runs and is returned unchanged, whatever the
        // block writes.
        val rowsAffected = coreDatabase.conversationEntryDao().updateStatus(id, status)
        transactionBlock.invoke()
        rowsAffected
    }

    /**
     * A null message or code is passed through to the DAO as is.
     */
    override suspend fun updateError(id: String, message: String?, code: Int?): Int =
        coreDatabase.conversationEntryDao().updateError(id, message, code)

    /**
     * Dispatches on the payload type. Single-row saves are wrapped in a one-element list holding
     * their result. Participant changes return the list from saveParticipantChanges directly. Any
     * other payload type writes nothing here and yields an empty list.
     */
    private suspend fun saveRelated(entryId: String, entryPayload: EntryPayload): List<Any> = when (entryPayload) {
        is EntryPayload.MessagePayload -> listOf(saveRelated(entryId, entryPayload))
        is EntryPayload.StreamingTokenPayload -> listOf(saveRelated(entryPayload))
        is EntryPayload.RoutingResultPayload -> listOf(saveRelated(entryId, entryPayload))
        is EntryPayload.RoutingWorkResultPayload -> listOf(saveRelated(entryId, entryPayload))
        is EntryPayload.ParticipantChangedPayload -> saveParticipantChanges(entryPayload, entryId)
        is EntryPayload.UnknownEntryPayload -> listOf(saveRelated(entryId, entryPayload))
        else -> emptyList()
    }

    /**
     * Writes one routing result row linked to the entry through parentEntryId.
     */
    private suspend fun saveRelated(entryId: String, entryPayload: EntryPayload.RoutingResultPayload) {
        // A null recordId or failureReason is stored as an empty string through orEmpty; the other
        // fields are copied as they are.
        val result = entryPayload.run {
            DatabaseRoutingResult(
                id = id,
                recordId = recordId.orEmpty(),
                failureType = failureType,
                routingType = routingType,
                failureReason = failureReason.orEmpty(),
                estimatedWaitTime = estimatedWaitTime,
                parentEntryId = entryId
            )
        }
        coreDatabase.routingDao().save(result)
    }

    /**
     * Stores the payload's id and work type, linked to the owning entry.
     */
    private suspend fun saveRelated(entryId: String, entryPayload: EntryPayload.RoutingWorkResultPayload) {
        DatabaseRoutingWorkResult(entryPayload.id, entryPayload.workType, entryId).also {
            coreDatabase.routingWorkDao().save(it)
        }
    }

    /**
     * Only the payload id and the owning entry id are kept for an entry type this code cannot
     * interpret.
     */
    private suspend fun saveRelated(entryId: String, entryPayload: EntryPayload.UnknownEntryPayload) {
        DatabaseUnknownEntry(entryPayload.id, entryId).also {
            coreDatabase.unknownEntryDao().save(it)
        }
    }

    /**
     * The message row is written before its content rows, and the content rows use the same
     * entryId as their parent key.
     */
    private suspend fun saveRelated(entryId: String, message: EntryPayload.MessagePayload) {
        val databaseMessage: DatabaseMessage = mapToDatabaseMessage(entryId, message)

        // Save message
        coreDatabase.messageDao().save(databaseMessage).also {
            logger.log(Level.INFO, "Saved message ($entryId): $it")
        }

        // Save related
        saveRelated(entryId, message.content)
    }

    /**
     * Unlike the other overloads, this one takes no entry id; the token row is built from the
     * streaming token alone.
     */
    private suspend fun saveRelated(payload: EntryPayload.StreamingTokenPayload) {
        val token = payload.streamingToken.let { streamingToken ->
            when (streamingToken) {
                is StreamingToken.StreamingTokenValidation -> {
                    // Validation tokens and streaming text tokens are both stored through the same
                    // DatabaseStreamingToken constructor.
                    DatabaseStreamingToken(streamingToken)
                }
                is StreamingToken.MessageStreamingToken -> {
                    val token = streamingToken.token
                    when (token) {
                        is StreamingTokenMessageFormat.StreamingTextFormat -> DatabaseStreamingToken(streamingToken)
                    }
                }
            }
        }
        // Save token
        coreDatabase.streamingTokenDao().save(token).also {
            logger.log(Level.INFO, "Saved streaming token [$it]: $token")
        }
    }

    /**
     * Picks the rows to write by the concrete message format. A format type that matches none of
     * these branches stores no extra rows beyond the message itself.
     */
    private suspend fun saveRelated(entryId: String, content: MessageFormat) {
        when (content) {
            is StaticContentFormat.TextFormat -> {
                // Only citations are stored for plain text, and nothing at all is written when
                // citationContent is null.
                saveRelated(entryId, content.citationContent)
            }

            is ChoicesFormat -> when (content) {
                is ChoicesFormat.CarouselFormat -> content.run carouselFormat@{
                    // Save Carousel
                    DatabaseCarousel(
                        parentEntryId = entryId
                    ).also {
                        // One carousel row per entry, followed by the carousel's images as
                        // attachments under the same entry id.
                        coreDatabase.carouselDao().save(it)
                    }
                    // Save Images
                    coreDatabase.attachmentDao().save(
                        mapToDatabaseAttachmentList(
                            content = images,
                            entryId = entryId
                        )
                    )
                    // Save Items
                    items.forEach { interactions ->
                        val carouselItemId: Long = DatabaseItemWithInteractions(
                            parentEntryId = entryId,
                            title = interactions.titleItem.title,
                            subTitle = interactions.titleItem.subTitle,
                            imageId = interactions.titleItem.imageId,
                        ).let {
                            // Save Carousel Item Title
                            coreDatabase.itemWithInteractionsDao().save(it)
                        }
                        // The id generated when the item row is saved feeds this cross reference.
                        // Its parentId then becomes the parent of the item's option items, so the
                        // item must be saved before its interactions. Each interaction becomes a
                        // TitleOptionItem carrying both its own title and the item's title. The
                        // cross reference row itself is saved last.
                        val xref = DatabaseItemWithInteractionsCrossRef(carouselItemId)
                        // Save Carousel Item Interaction
                        coreDatabase.optionItemDao().save(
                            mapChoicesToDatabaseOptionItemsList(
                                parentEntryId = xref.parentId,
                                input = interactions.interactionItems.map { interactionItem ->
                                    OptionItem.TypedOptionItem.TitleOptionItem(
                                        interactionItem.optionId,
                                        xref.parentId,
                                        interactionItem.titleItem,
                                        interactions.titleItem
                                    )
                                },
                                formatType = ChoicesFormat.ChoicesFormatType.Carousel
                            )
                        )
                        // Assign them to the cross ref table
                        coreDatabase.itemWithInteractionsCrossRefDao().save(xref)
                    }
                }

                is ChoicesFormat -> content.run {
                    // Because carousels are matched first, this branch takes every other
                    // ChoicesFormat and keeps that format's own formatType on each option item.
                    val databaseOptionItems: List<DatabaseOptionItem> =
                        mapChoicesToDatabaseOptionItemsList(
                            parentEntryId = entryId,
                            input = optionItems,
                            formatType = formatType
                        )
                    coreDatabase.optionItemDao().save(databaseOptionItems)
                }
            }

            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                // Each selected option is stored as an entry-to-optionId link. For example, two
                // selected options give two cross reference rows, and an empty selection saves an
                // empty list.
                coreDatabase.optionItemCrossRefDao().save(
                    content.selectedOptions.map {
                        DatabaseOptionItemCrossRef(entryId, it.optionId)
                    }
                )
            }

            is StaticContentFormat.AttachmentsFormat -> {
                // Save Attachments
                coreDatabase.attachmentDao().save(
                    mapToDatabaseAttachmentList(
                        input = content.attachments,
                        entryId = entryId
                    )
                )
            }

            is StaticContentFormat.RichLinkFormat -> {
                // Save Rich Link
                mapToDatabaseRichLink(
                    entryId = entryId,
                    image = content.image ?: FileAsset.ImageAsset.RichLinkImage(),
                    linkItem = content.linkItem,
                ).also {
                    // A missing image is replaced by a default RichLinkImage before mapping, so
                    // the mapper always receives an image.
                    coreDatabase.richLinkDao().save(it)
                }
            }

            is StaticContentFormat.WebViewFormat -> {
                // Hand the templated web view to the callback, then build the Uri
                // if the TemplatedWebView is mutable and save it to the WebView Dao
                onSaveTemplatedWebView(content.templatedWebView)
                (content.templatedWebView as? MutableTemplatedWebView)?.constructUri()
                // The callback runs first and constructUri runs on a mutable web view. The row is
                // then mapped from the same format object, so the mapper sees it after those
                // calls.
                content.let { webViewFormat ->
                    coreDatabase.webViewDao().save(
                        mapToDatabaseWebView(entryId, webViewFormat)
                    )
                }
            }

            is FormFormat -> when (content) {
                is FormFormat.InputsFormat -> content.run inputsFormat@ {
                    // Save form inputs
                    coreDatabase.formInputsDao().save(asEntity(entryId))
                    // Each section row is saved first, and its generated id becomes the parent key
                    // for that section's input.
                    sections.forEach { inputSection ->
                        val sectionId = coreDatabase.singleInputSectionDao()
                            .save(inputSection.asEntity(entryId))
                        // Only single-input sections carry an input to save here.
                        when (inputSection) {
                            is InputSection.SingleInputSection -> saveRelated(sectionId, inputSection.input)
                        }
                    }
                }
            }

            is FormResponseFormat.InputsFormResponseFormat -> {
                // The response header row is written first. Each input value then gets its own
                // row, and its generated id is needed for any selection links.
                coreDatabase.formResponseDao().save(content.asEntity(entryId))
                content.inputValues.forEach { inputValue ->
                    val inputValueId = coreDatabase.formInputValueDao().save(inputValue.asEntity(entryId))
                    when (inputValue) {
                        is InputValue.SelectedOptionsInputValue -> {
                            // Selected options are linked to the input value's generated row id,
                            // not to the entry id. Other input value kinds store only their value
                            // row.
                            coreDatabase.formOptionItemCrossSelectionRefDao().save(
                                inputValue.selectedOptions.map {
                                    DatabaseFormOptionItemSelectionCrossRef(inputValueId, it.optionId)
                                }
                            )
                        }
                        else -> {}
                    }
                }
            }

            is FormResponseFormat.ResultFormResponseFormat -> {
                // The response header and its error or record rows go in one transaction, so a
                // failure leaves neither behind. The header is saved with the result type and null
                // as its third argument.
                coreDatabase.withTransaction {
                    coreDatabase.formResponseDao().save(
                        DatabaseFormResponse(entryId, content.result.resultType, null)
                    )
                    // An error result stores one error row per error, and a records result stores
                    // one record row per record, all under the entry id.
                    when (val formResult = content.result) {
                        is FormResult.FormErrorResult -> {
                            coreDatabase.formErrorDao().save(
                                formResult.errors.map { it.asEntity(entryId) }
                            )
                        }
                        is FormResult.FormRecordsResult -> {
                            coreDatabase.formRecordResultDao().save(
                                formResult.records.map { it.asEntity(entryId) }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves one form input under its section, then any option items it offers.
     */
    private suspend fun saveRelated(
        sectionId: Long,
        input: Input,
    ) {
        // The input is mapped to its database subtype, and each subtype goes to its own DAO.
        val databaseInputId = when (val databaseInput: DatabaseInput = input.asEntity(sectionId)) {
            is DatabaseInput.DatabaseSelectInput -> coreDatabase.selectInputDao().save(databaseInput)
            is DatabaseInput.DatabaseDatePickerInput -> coreDatabase.datePickerInputDao().save(databaseInput)
            is DatabaseInput.DatabaseTextInput -> coreDatabase.textInputDao().save(databaseInput)
        }
        // Only select and option-picker inputs carry option items. Any other input yields null,
        // which skips the option rows and the cross reference.
        when (input) {
            is Input.SelectInput -> input.optionItems
            is Input.OptionPickerInput -> input.optionItems
            else -> null
        }?.let { optionItems ->
            val xref = DatabaseFormOptionItemCrossRef(sectionId)
            // The option items are parented by the cross reference built from sectionId, and that
            // cross reference is saved after them.
            coreDatabase.optionItemDao().save(optionItems.asEntity(xref.parentId))
            coreDatabase.formOptionItemCrossRefDao().save(xref)
        }
    }

    /**
     * Links every changed participant to the entry by subject inside one transaction. Null entries
     * save an empty list, and the result is the list of Longs returned by the DAO.
     */
    private suspend fun saveRelated(
        entryId: String,
        participantChanged: EntryPayload.ParticipantChangedPayload
    ): List<Long> =
        coreDatabase.withTransaction {
            // Link the changed participants to the entry
            coreDatabase.conversationEntryParticipantCrossRefDao().save(
                participantChanged.entries.orEmpty().map {
                    // One cross reference per changed participant, keyed by the participant's
                    // subject.
                    DatabaseConversationEntryParticipantCrossRef(entryId, it.participant.subject)
                }
            )
        }

    /**
     * Returns null without touching the database when there is no citation content. Otherwise it
     * saves the citations in a transaction and returns Unit.
     */
    private suspend fun saveRelated(entryId: String, citationContent: CitationContent?) =
        citationContent?.run {
            coreDatabase.withTransaction {
                // Save the citation content for the entry
                saveCitations(citationContent, entryId)
            }
            Unit
        }

    /**
     * The sender always comes first, with senderDisplayName applied. Participants from a
     * participant-changed payload follow, each with its entry's displayName. For example, a sender
     * plus two changed participants gives three items, and duplicates are not removed. A sender
     * that is not a CoreParticipant makes the cast throw, and save catches and logs that.
     */
    private fun assembleParticipantsList(conversationEntry: ConversationEntry): List<CoreParticipant> {
        val conversationParticipant = (conversationEntry.sender as CoreParticipant).copy(
            displayName = conversationEntry.senderDisplayName
        )

        // Map conversation entry participants to core participant
        val conversationEntryParticipants: List<CoreParticipant> =
            (conversationEntry.payload as? EntryPayload.ParticipantChangedPayload)?.entries?.map {
                it.participant.copy(displayName = it.displayName)
            }.orEmpty()

        // Merge both lists into one
        val participantList: List<CoreParticipant> = listOf(conversationParticipant) + conversationEntryParticipants

        return participantList
    }

    /**
     * The watermarks are passed through so the mapper can relate each entry to the conversation's
     * outbound and inbound high watermarks.
     */
    internal fun mapDatabaseEntryToDomain(
        dbEntry: DatabaseConversationEntryWithRelated,
        outboundHighWatermark: Long?,
        inboundHighWatermark: Long?
    ): ConversationEntry {
        return mapToConversationEntry(
            dbEntry = dbEntry,
            outboundHighWatermark = outboundHighWatermark,
            inboundHighWatermark = inboundHighWatermark
        )
    }

    /**
     * Returns the mapped entity, so save reads the stored entryId from it rather than from the
     * domain entry.
     */
    private suspend fun saveConversationEntry(
        entry: ConversationEntry,
        isDirty: Boolean
    ): DatabaseConversationEntry {
        val databaseConversationEntry: DatabaseConversationEntry = mapToDatabaseConversationEntry(
            conversationEntry = entry,
            isDirty = isDirty
        )

        // Streaming message tokens are inserted, every other entry is saved
        if (entry.payload is EntryPayload.StreamingTokenPayload && (entry.payload as EntryPayload.StreamingTokenPayload).streamingToken.tokenType == StreamingTokenType.MessageStreamingToken) {
            // A message streaming token is stored with insert, not with the insert-or-replace save
            // used for all other entries.
            logger.log(
                Level.INFO,
                "Inserting base entry: ${databaseConversationEntry.entryType}"
            )
            coreDatabase.conversationEntryDao().insert(databaseConversationEntry)
        } else {
            // [INSERT OR REPLACE] functionality
            logger.log(
                Level.INFO,
                "Saving base entry: ${databaseConversationEntry.entryType}"
            )
            coreDatabase.conversationEntryDao().save(databaseConversationEntry)
        }
        // Every saved entry is linked to its sender's subject, in addition to any
        // participant-changed links saved later.
        coreDatabase.conversationEntryParticipantCrossRefDao().save(
            DatabaseConversationEntryParticipantCrossRef(
                entryId = databaseConversationEntry.entryId,
                subject = entry.sender.subject
            )
        )
        return databaseConversationEntry
    }

    /**
     * Reads a single snapshot, with both watermarks read once before the entry query runs.
     */
    override suspend fun readList(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection
    ): List<ConversationEntry> {
        val outboundHighWatermark = conversationStore.readOutboundHighWatermark(conversationId)
        val inboundHighWatermark = conversationStore.readInboundHighWatermark(conversationId)

        // A null timestamp falls back to the direction's default. Descending asks for entries
        // older than the timestamp, and any other direction for the opposite side. For example,
        // limit 20 with Descending and a null timestamp reads up to 20 entries older than the
        // descending default timestamp.
        return coreDatabase.conversationEntryDao()
            .readList(
                limit = limit,
                conversationId = conversationId,
                timestamp = timestamp ?: direction.toDefaultTimestamp,
                isOlderThanTimestamp = direction == QueryDirection.Descending,
            ).map {
                mapDatabaseEntryToDomain(it, outboundHighWatermark, inboundHighWatermark)
            }
    }

    override fun readListFlow(
        limit: Int,
        conversationId: UUID,
        timestamp: Long?,
        direction: QueryDirection
    ): Flow<Result<List<ConversationEntry>>> {
        // Uses the same timestamp and direction rules as readList, but as a flow that re-emits
        // when the query result changes.
        val entries = coreDatabase.conversationEntryDao().readListAsFlow(
            limit = limit,
            conversationId = conversationId,
            timestamp = timestamp ?: direction.toDefaultTimestamp,
            isOlderThanTimestamp = direction == QueryDirection.Descending,
        )
        val outboundWatermarks = conversationStore.readOutboundWatermarkAsFlow(conversationId)
        val inboundWatermarks = conversationStore.readInboundWatermarkAsFlow(conversationId)
        // combine emits only after all three flows have emitted once, and then re-maps the entire
        // list whenever any of them emits. A watermark change therefore also remaps every entry.
        return combine(entries, outboundWatermarks, inboundWatermarks) { entriesList, outboundHighWatermark, inboundHighWatermark ->
            Result.Success(entriesList.map {
                mapDatabaseEntryToDomain(it, outboundHighWatermark, inboundHighWatermark)
            })
        }.catch<Result<List<ConversationEntry>>> { cause ->
            emit(Result.Error(cause))
        }
    }

    override fun readRemotePagedList(
        pageSize: Int,
        conversationId: UUID,
        getConversationEntries: GetConversationEntries
    ): Flow<Result<PagingData<ConversationEntry>>> {
        // Pages come from the database, which the remote mediator fills from getConversationEntries.
        return flow {
            // Nothing runs until the flow is collected. Each collection calls the overload that
            // takes this collector.
            readRemotePagedList(this, conversationId, getConversationEntries, pageSize)
        }
    }

    /**
     * One transaction covers the conversation record, the last-activity update, the base entry,
     * its related rows and the caller's block, in that order. An exception from any step rolls all
     * of them back.
     */
    override suspend fun save(
        entry: ConversationEntry,
        isDirty: Boolean,
        transactionBlock: suspend () -> Unit
    ): String {
        try {
            return coreDatabase.withTransaction {
                // The conversation row and its participants are written before the entry, with the
                // participant list built by assembleParticipantsList.
                conversationStore.save(id = entry.conversationId, participants = assembleParticipantsList(entry))

                // Update the conversation's last activity
                if (entry is CoreConversationEntry) {
                    // Only a CoreConversationEntry updates the conversation's last activity
                    // timestamp.
                    conversationStore.updateLastActivityTimestamp(
                        id = entry.conversationId,
                        entry
                    )
                }

                // Save the base entry to the db
                val databaseConversationEntry = saveConversationEntry(
                    entry,
                    isDirty
                )

                // Save the payload's related rows under the saved entry's id
                saveRelated(databaseConversationEntry.entryId, entry.payload)

                // The caller's block runs last inside the transaction, so its writes commit or
                // roll back together with the entry.
                transactionBlock.invoke()

                // Return the saved entry id
                databaseConversationEntry.entryId
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation is not turned into a logged
            // failure by the catch below.
            throw exception
        } catch (exception: Exception) {
            // Any other exception is logged as a warning instead of being thrown.
            logger.log(Level.WARNING, "Failed to save entry", exception)
            // On failure, the domain entry's own id is returned, so the caller gets an id whether
            // or not the save committed.
            return entry.entryId
        }
    }

    companion object {
        /**
         * Logger name for every message this class logs.
         */
        private const val TAG: String = "CERepositoryDao"
        /**
         * By default the web view callback returns its argument unchanged, so a caller that passes
         * nothing adds no step before a web view is saved.
         */
        fun create(
            context: Context,
            conversationStore: ConversationStore,
            onSaveTemplatedWebView: suspend (TemplatedWebView) -> @JvmSuppressWildcards TemplatedWebView
                = { templatedWebView -> templatedWebView },
        ): InternalConversationEntryStore = InternalConversationEntryStore(
            context = context,
            conversationStore = conversationStore,
            onSaveTemplatedWebView = onSaveTemplatedWebView,
        )
    }
}
