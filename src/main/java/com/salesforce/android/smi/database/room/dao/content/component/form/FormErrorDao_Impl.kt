/*
 * Persists form errors in the DatabaseFormError table through Room, each linked to an entry by
 * parentEntryId. Insert, delete and update each use a prepared-statement adapter built in the
 * constructor, and every call runs through performSuspending in a writable transaction. The delete
 * and update statements pick a row by parentEntryId, errorType and errorMessage together, so
 * errorCode plays no part in matching and is the only column that can differ between an object and
 * the row it targets.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError.ErrorType
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
)
internal class FormErrorDao_Impl(
    __db: RoomDatabase,
) : FormErrorDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseFormError: EntityInsertAdapter<DatabaseFormError>

    private val __deleteAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>

    private val __updateAdapterOfDatabaseFormError: EntityDeleteOrUpdateAdapter<DatabaseFormError>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseFormError = object : EntityInsertAdapter<DatabaseFormError>() {
            // With OR IGNORE, an insert that hits an existing key keeps the stored row, including
            // its old errorCode, and reports -1 instead of a row id.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseFormError` (`parentEntryId`,`errorType`,`errorMessage`,`errorCode`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
                statement.bindText(1, entity.parentEntryId)
                // ErrorType is stored by constant name; for example, ErrorType.FormRequestExpired
                // is stored as "FormRequestExpired". The delete and update keys bind the same
                // string, so they match what insert wrote.
                val _tmp: String = __ErrorType_enumToString(entity.errorType)
                statement.bindText(2, _tmp)
                statement.bindText(3, entity.errorMessage)
                // errorCode is the only optional column here, and a null code is stored as SQL
                // NULL.
                val _tmpErrorCode: String? = entity.errorCode
                if (_tmpErrorCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpErrorCode)
                }
            }
        }
        this.__deleteAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
            // errorCode is left out of the match, so a delete removes the row whatever code it
            // holds.
            protected override fun createQuery(): String =
                "DELETE FROM `DatabaseFormError` WHERE `parentEntryId` = ? AND `errorType` = ? AND `errorMessage` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, __ErrorType_enumToString(entity.errorType))
                statement.bindText(3, entity.errorMessage)
            }
        }
        this.__updateAdapterOfDatabaseFormError = object : EntityDeleteOrUpdateAdapter<DatabaseFormError>() {
            // The row with this object's key is overwritten with its values. A constraint
            // violation aborts the statement with an exception.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseFormError` SET `parentEntryId` = ?,`errorType` = ?,`errorMessage` = ?,`errorCode` = ? WHERE `parentEntryId` = ? AND `errorType` = ? AND `errorMessage` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseFormError) {
                statement.bindText(1, entity.parentEntryId)
                // The converted string is kept in _tmp so that it can be bound twice: at index 2
                // for SET and again at index 6 for WHERE.
                val _tmp: String = __ErrorType_enumToString(entity.errorType)
                statement.bindText(2, _tmp)
                statement.bindText(3, entity.errorMessage)
                val _tmpErrorCode: String? = entity.errorCode
                if (_tmpErrorCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpErrorCode)
                }
                // The WHERE key is bound from the same values as the SET list, so an update here
                // never changes which entry a row belongs to.
                statement.bindText(5, entity.parentEntryId)
                statement.bindText(6, _tmp)
                statement.bindText(7, entity.errorMessage)
            }
        }
    }

    /**
     * Returns the new row id, or -1 when an existing key made the insert be ignored.
     */
    public override suspend fun insert(obj: DatabaseFormError): Long = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __insertAdapterOfDatabaseFormError.insertAndReturnId(_connection, obj)
    }

    /**
     * Counts the row removed; 0 when none matched.
     */
    public override suspend fun delete(obj: DatabaseFormError): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __deleteAdapterOfDatabaseFormError.handle(_connection, obj)
    }

    /**
     * Because the key columns are rebound from the same fields, the only value this call can
     * change is errorCode. It returns the number of rows changed, and 0 means no row matched.
     */
    public override suspend fun update(obj: DatabaseFormError): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __updateAdapterOfDatabaseFormError.handle(_connection, obj)
    }

    /**
     * All rows are inserted in one transaction, and the ids come back in list order, with -1 for
     * each ignored row.
     */
    public override suspend fun insert(obj: List<DatabaseFormError>): List<Long> = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __insertAdapterOfDatabaseFormError.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * The when covers every ErrorType constant with no else branch, so a new constant breaks
     * compilation until it is mapped here.
     */
    private fun __ErrorType_enumToString(_value: ErrorType): String = when (_value) {
        ErrorType.InvalidFormResponse -> "InvalidFormResponse"
        ErrorType.FormRequestExpired -> "FormRequestExpired"
        ErrorType.ApiResultErrorCode -> "ApiResultErrorCode"
        ErrorType.InternalServerError -> "InternalServerError"
    }

    public companion object {
        /**
         * The list is empty because the enum is mapped by the private function above and needs no
         * registered converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
