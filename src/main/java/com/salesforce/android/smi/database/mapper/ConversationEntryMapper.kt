/*
 * Converts conversation entries between their stored rows and the domain model. Writing fills only
 * the base row fields plus the dirty flag, and the payload is not part of that row. Reading
 * rebuilds the sender and picks a payload by entry type from the related rows. It also turns Sent
 * or Delivered entries into Read when their transcript time is at or under the matching high
 * watermark. A type whose related row is missing, or that has no case, comes back as an unknown
 * payload.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.mapper.entryPayload.event.mapToParticipantChangedEntry
import com.salesforce.android.smi.database.mapper.entryPayload.message.mapToMessagePayload
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntry
import com.salesforce.android.smi.database.room.model.DatabaseConversationEntryWithRelated
import com.salesforce.android.smi.database.room.model.DatabaseNetworkError
import com.salesforce.android.smi.database.room.model.entryPayload.streamingToken.DatabaseStreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingToken
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenMessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.streamingToken.StreamingTokenType

/**
 * isDirty comes from the caller, not from the entry, and the error keeps only its message and
 * code.
 */
internal fun mapToDatabaseConversationEntry(conversationEntry: ConversationEntry, isDirty: Boolean) = DatabaseConversationEntry(
    senderDisplayName = conversationEntry.senderDisplayName,
    conversationId = conversationEntry.conversationId,
    // The base row of a streaming token stands for the streamed message: its tokens refer to that identifier.
    identifier = (conversationEntry.payload as? EntryPayload.StreamingTokenPayload)?.streamingToken?.targetMessageIdentifier ?: conversationEntry.identifier,
    entryType = conversationEntry.entryType,
    transcriptedTimestamp = conversationEntry.transcriptedTimestamp,
    timestamp = conversationEntry.timestamp,
    status = conversationEntry.status,
    error = conversationEntry.error?.let { DatabaseNetworkError(it.errorMessage, it.errorCode) },
    entryId = conversationEntry.entryId,
    isDirty = isDirty,
)

/**
 * An entry with its payload. The high watermarks are the transcript times up to which the other
 * side has read the end user's entries (outbound) and the end user has read the others' (inbound):
 * a sent entry at or below its watermark reads as Read.
 */
internal fun mapToConversationEntry(
    dbEntry: DatabaseConversationEntryWithRelated,
    outboundHighWatermark: Long?,
    inboundHighWatermark: Long?,
): ConversationEntry {
    val row = dbEntry.conversationEntry
    val sender = dbEntry.sender.mapToParticipant()
    val watermark = if (sender.isLocal) outboundHighWatermark else inboundHighWatermark
    // Example: a local entry that is Delivered with transcript time 1000 and an outbound watermark
    // of 1200 reads as Read, while at 1300, or with no transcript time, it stays Delivered.
    // Statuses other than Sent and Delivered pass through unchanged.
    val isRead = row.status in listOf(ConversationEntryStatus.Sent, ConversationEntryStatus.Delivered) &&
        row.transcriptedTimestamp != null && watermark != null && row.transcriptedTimestamp <= watermark
    // An error row with neither a code nor a message is dropped, so the entry carries no error.
    return CoreConversationEntry(
        entryId = row.entryId,
        conversationId = row.conversationId,
        sender = sender,
        senderDisplayName = row.senderDisplayName,
        payload = mapToEntryPayload(dbEntry),
        entryType = row.entryType,
        status = if (isRead) ConversationEntryStatus.Read else row.status,
        timestamp = row.timestamp,
        transcriptedTimestamp = row.transcriptedTimestamp,
        identifier = row.identifier,
        error = row.error?.takeIf { it.errorCode != null || it.errorMessage != null }?.let { NetworkError.create(it.errorMessage, it.errorCode) },
    )
}

/**
 * Each type reads its own related row. A null from any branch falls through to an
 * UnknownEntryPayload keyed by the unknown row's id, or else by the entry id.
 */
private fun mapToEntryPayload(dbEntry: DatabaseConversationEntryWithRelated): EntryPayload {
    val id = dbEntry.conversationEntry.entryId
    return when (dbEntry.conversationEntry.entryType) {
        ConversationEntryType.Message -> dbEntry.message?.let { mapToMessagePayload(it) }
        // A participant change always yields a payload, with an empty list when it has no rows.
        ConversationEntryType.ParticipantChanged ->
            EntryPayload.ParticipantChangedPayload(id, dbEntry.entries.map { mapToParticipantChangedEntry(it) })
        // isEwtAvailable is true only when the estimate exists and isEWTRequested is true.
        ConversationEntryType.RoutingResult -> dbEntry.routingResult?.run {
            // Inside run, this.id is the routing row's id, not the entry id held in id.
            EntryPayload.RoutingResultPayload(this.id, recordId, failureType, routingType, failureReason, estimatedWaitTime)
                .apply { isEwtAvailable = estimatedWaitTime?.isEWTRequested == true }
        }
        ConversationEntryType.RoutingWorkResult -> dbEntry.routingWorkResult?.let { EntryPayload.RoutingWorkResultPayload(it.id, it.workType) }
        // Only the token with the highest sequence number is kept, so tokens 1, 2 and 3 give the
        // payload of token 3, and no tokens gives an unknown payload.
        ConversationEntryType.StreamingToken ->
            dbEntry.streamingTokens.maxByOrNull { it.sequenceNumber }?.let { EntryPayload.StreamingTokenPayload(id, it.mapToStreamingToken()) }
        // Typing indicators need no related row, so they always map.
        ConversationEntryType.TypingIndicator -> EntryPayload.TypingIndicatorPayload(id)
        ConversationEntryType.TypingStartedIndicator -> EntryPayload.TypingStartedIndicatorPayload(id)
        ConversationEntryType.TypingStoppedIndicator -> EntryPayload.TypingStoppedIndicatorPayload(id)
        else -> null
    } ?: EntryPayload.UnknownEntryPayload(dbEntry.unknownEntry?.id ?: id)
}

/**
 * A validation token stored without a result throws, while a message token with no text becomes
 * empty streaming text.
 */
private fun DatabaseStreamingToken.mapToStreamingToken(): StreamingToken = when (tokenType) {
    StreamingTokenType.StreamingTokenValidation -> StreamingToken.StreamingTokenValidation(
        sequenceNumber, timestamp, targetMessageIdentifier, turnId, batchNumber,
        streamingTokenValidationResult ?: error("Validation token without a result"),
    )
    StreamingTokenType.MessageStreamingToken -> StreamingToken.MessageStreamingToken(
        sequenceNumber, timestamp, targetMessageIdentifier, turnId, StreamingTokenMessageFormat.StreamingTextFormat(text.orEmpty()),
    )
}
