/*
 * Stores conversations, their participants and pre-chat fields in a Room database and reads them
 * back as single values, lists, flows or paged data, mapping between domain and database models on
 * the way in and out. Each write through save(Conversation) runs in one transaction: it records
 * the deployment, merges the new row with any stored row, then stores participants and their cross
 * references. Read methods that take an optional older-than timestamp replace null with
 * Long.MAX_VALUE. Watermark and activity updates run an optional caller block inside the same
 * transaction, so both commit or roll back together.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.database.ConversationStore
import com.salesforce.android.smi.database.mapper.mapToConversation
import com.salesforce.android.smi.database.mapper.mapToConversationList
import com.salesforce.android.smi.database.mapper.mapToDatabaseChoiceListValueList
import com.salesforce.android.smi.database.mapper.mapToDatabaseConversation
import com.salesforce.android.smi.database.mapper.mapToDatabaseParticipantList
import com.salesforce.android.smi.database.mapper.mapToDatabasePreChatFieldList
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.model.DatabaseDeployment
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseChoiceListCrossRef
import com.salesforce.android.smi.database.room.model.crossReference.DatabaseConversationParticipantCrossRef
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationInboundHighWatermarkUpdate
import com.salesforce.android.smi.database.room.model.partialEntities.ConversationOutboundHighWatermarkUpdate
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The constructor is private, so instances come only from create. New conversations take
 * developerName, and every saved deployment row pairs a developer name with organizationId.
 */
internal class InternalConversationStore private constructor(
    private val context: Context,
    val organizationId: String,
    val developerName: String,
) : ConversationStore {
    /**
     * Resolved through CoreDatabase.getInstance on every access; the store keeps no reference of
     * its own.
     */
    val coreDatabase: CoreDatabase
        get() = CoreDatabase.getInstance(context)

    override suspend fun save(
        id: UUID,
        participants: List<CoreParticipant>,
        preChatFields: List<PreChatField>?,
        termsAndConditions: TermsAndConditions?,
    ): Conversation {
        // A creation time is set only when pre-chat fields or terms are present. For example, with
        // both null the conversation has a null creationTimestamp.
        val conversationCreationTime = if (preChatFields != null || termsAndConditions != null) {
            Date().time
        } else {
            null
        }

        return CoreConversation(
            identifier = id,
            developerName = developerName,
            participants = participants,
            preChatFields = preChatFields,
            creationTimestamp = conversationCreationTime,
            termsAndConditions = termsAndConditions,
        ).also { conversation ->
            save(conversation)
            // Pre-chat fields are written after the conversation row and in a separate
            // transaction, because save(Conversation) does not store them. A non-null empty list
            // still clears any stored fields.
            conversation.preChatFields?.let { updatePreChatFields(conversation.identifier, it) }
        }
    }

    /**
     * Callers must pass a CoreConversation; the cast throws for any other Conversation type.
     */
    override suspend fun save(result: Conversation): UUID {
        return coreDatabase.withTransaction {
            val conversation = result as CoreConversation

            // The stored row is read before writing so the mapped row can be combined with it
            // through merge. merge decides which values survive.
            val existingConversation = coreDatabase.conversationDao().read(conversation.identifier)?.conversation

            // A deployment row is written on every save, pairing the conversation's developer name
            // with this store's organizationId.
            coreDatabase.deploymentDao().insert(DatabaseDeployment(conversation.developerName, organizationId))

            val mappedConversation = mapToDatabaseConversation(conversation).let { mapped ->
                existingConversation?.let { mapped.merge(it) } ?: mapped
            }

            coreDatabase.conversationDao().save(mappedConversation)

            // Participants are saved first, then one cross reference per participant links its
            // subject to this conversation.
            mapToDatabaseParticipantList(conversation.participants).also { participants ->
                coreDatabase.participantDao().save(participants)

                coreDatabase.conversationParticipantCrossRefDao().save(
                    participants.map { DatabaseConversationParticipantCrossRef(conversation.identifier, it.subject) },
                )
            }

            return@withTransaction conversation.identifier
        }
    }

    /**
     * Replaces a null with the given default and leaves other values unchanged.
     */
    private fun Long?.toNotNull(default: Long) = this ?: default

    /**
     * Supplies Long.MAX_VALUE as the timestamp bound when a caller gives none.
     */
    private fun Long?.toNotNullMax() = toNotNull(Long.MAX_VALUE)

    /**
     * Fields are replaced as a whole: the conversation's stored fields are deleted, then the
     * mapped list is inserted. The transaction keeps the old fields if the insert fails.
     */
    private suspend fun updatePreChatFields(conversationId: UUID, preChatFields: List<PreChatField>) {
        coreDatabase.withTransaction {
            coreDatabase.preChatFieldDao().delete(conversationId)

            mapToDatabasePreChatFieldList(preChatFields, conversationId).also {
                coreDatabase.preChatFieldDao().save(it)
            }

            // Save ChoiceList related data
            val choiceListFields = preChatFields.filterIsInstance<ChoiceListField>()
            // For each choice-list field, a cross reference keyed by field name, choice list id
            // and conversation id is saved first. The list's values follow, tagged with the same
            // two ids.
            choiceListFields.forEach { field ->
                field.choiceList.apply {
                    // Save cross reference
                    coreDatabase.choiceListCrossRefDao().save(
                        DatabaseChoiceListCrossRef(
                            name = field.name,
                            choiceListId = choiceListId,
                            conversationId = conversationId,
                        ),
                    )
                    // Save values
                    mapToDatabaseChoiceListValueList(choiceListValues, choiceListId, conversationId).also {
                        coreDatabase.choiceListDao().save(it)
                    }
                }
            }
        }
    }

    /**
     * Returns the count the DAO reports for the delete.
     */
    override suspend fun delete(id: UUID): Int {
        return coreDatabase.conversationDao().delete(id)
    }

    override suspend fun read(id: UUID): Conversation? {
        return coreDatabase.conversationDao().read(id)?.mapToConversation()
    }

    override suspend fun readInboundHighWatermark(id: UUID): Long? {
        // Yields null when the conversation, its inbound watermark entry or that entry's timestamp
        // is missing.
        return coreDatabase.conversationDao().read(id)?.inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    /**
     * Reads a one-row list for this id with no timestamp bound and emits null when the list is
     * empty. Unlike readListAsFlow, repeated equal results are not filtered out.
     */
    override fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        return coreDatabase.conversationDao().readListAsFlow(
            limit = 1,
            conversationId = id,
            timestamp = null.toNotNullMax(),
        ).map { list ->
            list.firstOrNull()?.inboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
        }
    }

    override suspend fun readList(
        limit: Int,
        conversationId: UUID?,
        olderThanTimestamp: Long?,
        sortedByActivityDescending: Boolean,
    ): List<Conversation> {
        // A null olderThanTimestamp becomes Long.MAX_VALUE before the query.
        return coreDatabase.conversationDao().readList(
            limit = limit,
            conversationId = conversationId,
            timestamp = olderThanTimestamp.toNotNullMax(),
            orderByActivityDescending = sortedByActivityDescending,
        ).mapToConversationList()
    }

    override fun readListAsFlow(
        limit: Int,
        conversationId: UUID?,
        olderThanTimestamp: Long?,
        sortedByActivityDescending: Boolean,
    ): Flow<List<Conversation>> {
        // distinctUntilChanged sits before the mapping, so equal database results are neither
        // re-emitted nor mapped again.
        return coreDatabase.conversationDao().readListAsFlow(
            limit = limit,
            conversationId = conversationId,
            timestamp = olderThanTimestamp.toNotNullMax(),
            orderByActivityDescending = sortedByActivityDescending,
        ).distinctUntilChanged().map { list ->
            list.mapToConversationList()
        }
    }

    override fun readLocalPagedList(pageSize: Int, sortedByActivityDescending: Boolean): Flow<Result<PagingData<Conversation>>> {
        // A factory is passed instead of one paging source because the Pager needs a fresh source
        // each time the data is invalidated.
        val pagingSourceFactory = {
            coreDatabase.conversationDao().readPagedList(
                orderByActivityDescending = sortedByActivityDescending,
            )
        }

        // With pageSize 20, the first load asks for 60 items, and prefetching starts 40 items from
        // the loaded edge. Every emission is wrapped in Result.Success.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                initialLoadSize = pageSize * 3,
                enablePlaceholders = true,
                prefetchDistance = pageSize * 2,
            ),
            pagingSourceFactory = pagingSourceFactory,
        ).flow.map { pagingData ->
            Result.Success(pagingData.map { it.mapToConversation() })
        }
    }

    override suspend fun readOutboundHighWatermark(id: UUID): Long? {
        return coreDatabase.conversationDao().read(id)?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
    }

    override fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?> {
        return coreDatabase.conversationDao().readListAsFlow(
            limit = 1,
            conversationId = id,
            timestamp = null.toNotNullMax(),
        ).map { list ->
            list.firstOrNull()?.outboundHighWatermarkEntry?.conversationEntry?.transcriptedTimestamp
        }
    }

    override fun readRemotePagedList(pageSize: Int, getConversations: GetConversations): Flow<Result<PagingData<Conversation>>> {
        // The mediator fetches pages through getConversations and saves each conversation one by
        // one, each save in its own transaction. The paging source then serves the stored rows.
        val mediator = ConversationRemoteMediator(
            getConversations = getConversations,
            saveConversations = { conversations ->
                conversations.forEach { conversation -> save(conversation) }
            },
        )

        // No ordering argument is passed here, so the DAO's default ordering applies, unlike
        // readLocalPagedList.
        val pagingSourceFactory = { coreDatabase.conversationDao().readPagedList() }

        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                initialLoadSize = pageSize * 3,
                enablePlaceholders = true,
                prefetchDistance = pageSize * 2,
            ),
            remoteMediator = mediator,
            pagingSourceFactory = pagingSourceFactory,
        ).flow.map { pagingData ->
            Result.Success(pagingData.map { it.mapToConversation() })
        }
    }

    /**
     * Only the inbound watermark entry id is written. transactionBlock runs after the update
     * inside the same transaction, so an exception from it rolls the update back. Returns the
     * DAO's count.
     */
    override suspend fun updateInboundWatermark(id: UUID, entryId: String, transactionBlock: (suspend () -> Unit)?): Int {
        return coreDatabase.withTransaction {
            ConversationInboundHighWatermarkUpdate(
                identifier = id,
                inboundHighWatermarkEntryId = entryId,
            ).let { partialEntity ->
                coreDatabase.conversationDao().updatePartial(partialEntity).also { transactionBlock?.invoke() }
            }
        }
    }

    override suspend fun updateLastActivityTimestamp(id: UUID, conversationEntry: CoreConversationEntry, transactionBlock: (suspend () -> Unit)?): Int {
        // Returns 0 without touching the database, and without running transactionBlock, when the
        // entry has no transcripted timestamp.
        val timestamp = conversationEntry.transcriptedTimestamp?.toLong() ?: return 0
        // Only message and participant-changed payloads move the last activity time; any other
        // payload returns 0 and skips transactionBlock.
        return when (conversationEntry.payload) {
            is EntryPayload.MessagePayload,
            is EntryPayload.ParticipantChangedPayload,
            ->
                coreDatabase.withTransaction {
                    coreDatabase.conversationDao().updateLastActivityTimestamp(
                        conversationId = id,
                        lastActivityTimestamp = timestamp,
                    ).also {
                        // Runs inside the transaction, so a failure here also undoes the timestamp
                        // update.
                        transactionBlock?.invoke()
                    }
                }

            else -> 0
        }
    }

    /**
     * Mirrors updateInboundWatermark for the outbound watermark entry id, with the same
     * transaction and caller-block ordering.
     */
    override suspend fun updateOutboundWatermark(id: UUID, entryId: String, transactionBlock: (suspend () -> Unit)?): Int {
        return coreDatabase.withTransaction {
            ConversationOutboundHighWatermarkUpdate(
                identifier = id,
                outboundHighWatermarkEntryId = entryId,
            ).let { partialEntity ->
                coreDatabase.conversationDao().updatePartial(partialEntity).also { transactionBlock?.invoke() }
            }
        }
    }

    companion object {
        /**
         * Builds a store for one organization and developer name.
         */
        fun create(
            context: Context,
            organizationId: String,
            developerName: String,
        ): InternalConversationStore {
            return InternalConversationStore(
                context = context,
                organizationId = organizationId,
                developerName = developerName,
            )
        }
    }
}
