/*
 * Stores and loads message payloads in the DatabaseMessage table through Room, keyed by entryId.
 * The constructor prepares insert, delete and update adapters that bind entity fields to
 * positional SQL parameters. The suspend write methods run these adapters as transactional writes,
 * while read runs a blocking, read-only query that rebuilds at most one DatabaseMessage.
 * messageType and messageReason are stored as their constant names through the private helpers,
 * formatType through FormatTypeConverter, and wasRevised as 1, 0 or NULL. A change to any of these
 * encodings must therefore be made on both the write and the read side.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.converters.FormatTypeConverter
import com.salesforce.android.smi.database.room.model.entryPayload.message.DatabaseMessage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat.FormatType
import kotlin.reflect.KClass

@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
)
internal class MessageDao_Impl(
    __db: RoomDatabase,
) : MessageDao() {
    /**
     * The one database each method takes its connection from.
     */
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseMessage: EntityInsertAdapter<DatabaseMessage>

    private val __deleteAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>

    private val __updateAdapterOfDatabaseMessage: EntityDeleteOrUpdateAdapter<DatabaseMessage>
    init {
        this.__db = __db
        // OR IGNORE drops a row that conflicts with an existing key or unique value instead of
        // throwing. Unlike the entries table, no column is turned into NULL here, so entryId is
        // stored exactly as given.
        this.__insertAdapterOfDatabaseMessage = object : EntityInsertAdapter<DatabaseMessage>() {
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`,`identifier`,`wasRevised`) VALUES (?,?,?,?,?,?,?,?)"
            // text, inReplyToMessageId, messageReason and wasRevised are bound as SQL NULL when
            // null. entryId, messageType, formatType and identifier are always bound as text.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
                statement.bindText(3, FormatTypeConverter.typeToString(entity.formatType))
                val _tmpText: String? = entity.text
                if (_tmpText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpText)
                }
                val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
                if (_tmpInReplyToMessageId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpInReplyToMessageId)
                }
                val _tmpMessageReason: MessageReason? = entity.messageReason
                if (_tmpMessageReason == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, __MessageReason_enumToString(_tmpMessageReason))
                }
                statement.bindText(7, entity.identifier)
                // wasRevised is encoded as true → 1, false → 0, null → NULL. The read path turns
                // any nonzero value back into true.
                val _tmp: Int?
                val _tmpWasRevised: Boolean? = entity.wasRevised
                if (_tmpWasRevised == null) {
                    _tmp = null
                } else {
                    _tmp = if (_tmpWasRevised) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp.toLong())
                }
            }
        }
        // Rows are matched on entryId alone; the entity's other fields are not compared.
        this.__deleteAdapterOfDatabaseMessage = object :
                EntityDeleteOrUpdateAdapter<DatabaseMessage>() {
            protected override fun createQuery(): String =
                    "DELETE FROM `DatabaseMessage` WHERE `entryId` = ?"
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
                statement.bindText(1, entity.entryId)
            }
        }
        // OR ABORT makes a constraint violation fail the update with an exception rather than
        // skipping or replacing the row.
        this.__updateAdapterOfDatabaseMessage = object :
                EntityDeleteOrUpdateAdapter<DatabaseMessage>() {
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `DatabaseMessage` SET `entryId` = ?,`messageType` = ?,`formatType` = ?,`text` = ?,`inReplyToMessageId` = ?,`messageReason` = ?,`identifier` = ?,`wasRevised` = ? WHERE `entryId` = ?"
            // The encodings must match the insert adapter's so that an updated row reads back the
            // same way as an inserted one.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseMessage) {
                statement.bindText(1, entity.entryId)
                statement.bindText(2, __ConversationEntryMessageType_enumToString(entity.messageType))
                statement.bindText(3, FormatTypeConverter.typeToString(entity.formatType))
                val _tmpText: String? = entity.text
                if (_tmpText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpText)
                }
                val _tmpInReplyToMessageId: String? = entity.inReplyToMessageId
                if (_tmpInReplyToMessageId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpInReplyToMessageId)
                }
                val _tmpMessageReason: MessageReason? = entity.messageReason
                if (_tmpMessageReason == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, __MessageReason_enumToString(_tmpMessageReason))
                }
                statement.bindText(7, entity.identifier)
                val _tmp: Int?
                val _tmpWasRevised: Boolean? = entity.wasRevised
                if (_tmpWasRevised == null) {
                    _tmp = null
                } else {
                    _tmp = if (_tmpWasRevised) 1 else 0
                }
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmp.toLong())
                }
                // entryId is bound again as the WHERE match, so the key written at position 1 is
                // the same one matched. The row therefore keeps its entryId.
                statement.bindText(9, entity.entryId)
            }
        }
    }

    /**
     * Runs as a non-read-only transactional write and returns the row id from the insert adapter.
     * A conflicting message is not written.
     */
    public override suspend fun insert(obj: DatabaseMessage): Long = performSuspending(__db,
            false, true) { _connection ->
        __insertAdapterOfDatabaseMessage.insertAndReturnId(_connection, obj)
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has the entity's entryId.
     */
    public override suspend fun delete(obj: DatabaseMessage): Int = performSuspending(__db,
            false, true) { _connection ->
        var _result: Int = 0
        _result = __deleteAdapterOfDatabaseMessage.handle(_connection, obj)
        _result
    }

    /**
     * Returns the number of rows changed, which is 0 when the entryId is not stored.
     */
    public override suspend fun update(obj: DatabaseMessage): Int = performSuspending(__db,
            false, true) { _connection ->
        var _result: Int = 0
        _result = __updateAdapterOfDatabaseMessage.handle(_connection, obj)
        _result
    }

    /**
     * All messages are inserted in one transaction, with one id per input element, in input order.
     */
    public override suspend fun insert(obj: List<DatabaseMessage>): List<Long> =
            performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseMessage.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * Blocks the calling thread, read-only and outside a transaction. It returns null when no row
     * has the entryId.
     */
    public override fun read(entryId: String): DatabaseMessage? = performBlocking(__db, true,
            false) { _connection ->
        val _sql: String = "SELECT * FROM DatabaseMessage WHERE entryId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, entryId)
            // Each column is looked up by name. A renamed or missing column throws here, before
            // any row is stepped.
            val _columnIndexOfEntryId: Int = getColumnIndexOrThrow(_stmt, "entryId")
            val _columnIndexOfMessageType: Int = getColumnIndexOrThrow(_stmt, "messageType")
            val _columnIndexOfFormatType: Int = getColumnIndexOrThrow(_stmt, "formatType")
            val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfInReplyToMessageId: Int = getColumnIndexOrThrow(_stmt, "inReplyToMessageId")
            val _columnIndexOfMessageReason: Int = getColumnIndexOrThrow(_stmt, "messageReason")
            val _columnIndexOfIdentifier: Int = getColumnIndexOrThrow(_stmt, "identifier")
            val _columnIndexOfWasRevised: Int = getColumnIndexOrThrow(_stmt, "wasRevised")
            val _result: DatabaseMessage?
            if (_stmt.step()) {
                val _tmpEntryId: String
                // entryId, messageType, formatType and identifier are read with no null check,
                // since the entity takes them as non-null.
                _tmpEntryId = _stmt.getText(_columnIndexOfEntryId)
                val _tmpMessageType: ConversationEntryMessageType
                _tmpMessageType =
                        __ConversationEntryMessageType_stringToEnum(_stmt.getText(_columnIndexOfMessageType))
                val _tmpFormatType: FormatType
                // Relies on FormatTypeConverter.stringToType reversing typeToString from the write
                // path.
                _tmpFormatType =
                        FormatTypeConverter.stringToType(_stmt.getText(_columnIndexOfFormatType))
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpInReplyToMessageId: String?
                if (_stmt.isNull(_columnIndexOfInReplyToMessageId)) {
                    _tmpInReplyToMessageId = null
                } else {
                    _tmpInReplyToMessageId = _stmt.getText(_columnIndexOfInReplyToMessageId)
                }
                val _tmpMessageReason: MessageReason?
                if (_stmt.isNull(_columnIndexOfMessageReason)) {
                    _tmpMessageReason = null
                } else {
                    // A reason name other than the two known ones throws IllegalArgumentException
                    // and ends the read.
                    _tmpMessageReason =
                            __MessageReason_stringToEnum(_stmt.getText(_columnIndexOfMessageReason))
                }
                val _tmpIdentifier: String
                _tmpIdentifier = _stmt.getText(_columnIndexOfIdentifier)
                val _tmpWasRevised: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfWasRevised)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfWasRevised).toInt()
                }
                _tmpWasRevised = _tmp?.let{
                    it != 0 }
                _result =
                        DatabaseMessage(_tmpEntryId,_tmpMessageType,_tmpFormatType,_tmpText,_tmpInReplyToMessageId,_tmpMessageReason,_tmpIdentifier,_tmpWasRevised)
            } else {
                _result = null
            }
            _result
        } finally {
            // Closing in finally releases the statement even when a column lookup or enum
            // conversion throws.
            _stmt.close()
        }
    }

    private
            /**
             * The when has no else branch, so a new ConversationEntryMessageType constant needs a
             * branch here and in the reverse mapping to compile and to round-trip.
             */
            fun __ConversationEntryMessageType_enumToString(_value: ConversationEntryMessageType):
            String = when (_value) {
        ConversationEntryMessageType.StaticContentMessage -> "StaticContentMessage"
        ConversationEntryMessageType.ChoicesMessage -> "ChoicesMessage"
        ConversationEntryMessageType.ChoicesResponseMessage -> "ChoicesResponseMessage"
        ConversationEntryMessageType.FormMessage -> "FormMessage"
        ConversationEntryMessageType.FormResponseMessage -> "FormResponseMessage"
        ConversationEntryMessageType.StreamingToken -> "StreamingToken"
    }

    private
            /**
             * Matching is exact and case-sensitive. Text outside the six names, such as
             * "choicesMessage", throws IllegalArgumentException.
             */
            fun __ConversationEntryMessageType_stringToEnum(_value: String):
            ConversationEntryMessageType = when (_value) {
        "FormResponseMessage" -> ConversationEntryMessageType.FormResponseMessage
        "ChoicesMessage" -> ConversationEntryMessageType.ChoicesMessage
        "StaticContentMessage" -> ConversationEntryMessageType.StaticContentMessage
        "StreamingToken" -> ConversationEntryMessageType.StreamingToken
        "ChoicesResponseMessage" -> ConversationEntryMessageType.ChoicesResponseMessage
        "FormMessage" -> ConversationEntryMessageType.FormMessage
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    private
            /**
             * Only called for a non-null reason; a null reason is bound as NULL before reaching
             * this function.
             */
            fun __MessageReason_enumToString(_value: MessageReason): String = when (_value) {
        MessageReason.AutomatedResponse -> "AutomatedResponse"
        MessageReason.Consent -> "Consent"
    }

    private
            /**
             * Only called after isNull has ruled out NULL. Any other unexpected text throws.
             */
            fun __MessageReason_stringToEnum(_value: String): MessageReason = when (_value) {
        "AutomatedResponse" -> MessageReason.AutomatedResponse
        "Consent" -> MessageReason.Consent
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }

    public companion object {
        /**
         * Reports no converter classes for this DAO.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
