/*
 * Stores, updates and deletes DatabaseFormResponse rows, one row for each parentEntryId. Each DAO
 * method runs its adapter through performSuspending, which supplies a writable connection inside a
 * transaction. The insert and update adapters are declared inline and share
 * __FormResultType_enumToString, so resultType is saved as the enum constant's name in a text
 * column. The delete adapter matches on parentEntryId alone. No type converters are needed,
 * because the enum is mapped inside this file.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult

import kotlin.reflect.KClass

/**
 * An implementation of [FormResponseDao].
 */
@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier",
    "PropertyName", "GetterSetterName", "RemoveExplicitTypeArguments"
)
internal class FormResponseDao_Impl(
    __db: RoomDatabase,
) : FormResponseDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseFormResponse: EntityInsertAdapter<DatabaseFormResponse>

    private val __deleteAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>

    private val __updateAdapterOfDatabaseFormResponse: EntityDeleteOrUpdateAdapter<DatabaseFormResponse>

    init {
        this.__db = __db
        // The insert is skipped when the parentEntryId already exists, so the first stored
        // response for an entry is kept.
        this.__insertAdapterOfDatabaseFormResponse = object : EntityInsertAdapter<DatabaseFormResponse>() {
                override fun createQuery(): String = "INSERT OR IGNORE INTO `DatabaseFormResponse` (`parentEntryId`,`resultType`,`formTitle`) VALUES (?,?,?)"

                override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
                    statement.bindText(1, entity.parentEntryId)
                    // For example, FormResult.FormResultType.FormErrorResult is bound as the text
                    // "FormErrorResult".
                    statement.bindText(2, __FormResultType_enumToString(entity.resultType))
                    val _tmpFormTitle: String? = entity.formTitle
                    if (_tmpFormTitle == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpFormTitle)
                    }
                }
            }
        this.__deleteAdapterOfDatabaseFormResponse = FormResponseDeleteAdapter()
        // With OR ABORT, a constraint failure stops the statement and throws, and no row is left
        // half changed.
        this.__updateAdapterOfDatabaseFormResponse = object : EntityDeleteOrUpdateAdapter<DatabaseFormResponse>() {
                override fun createQuery(): String = "UPDATE OR ABORT `DatabaseFormResponse` SET `parentEntryId` = ?,`resultType` = ?,`formTitle` = ? WHERE `parentEntryId` = ?"

                override fun bind(statement: SQLiteStatement, entity: DatabaseFormResponse) {
                    statement.bindText(1, entity.parentEntryId)
                    statement.bindText(2, __FormResultType_enumToString(entity.resultType))
                    val _tmpFormTitle: String? = entity.formTitle
                    if (_tmpFormTitle == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindText(3, _tmpFormTitle)
                    }
                    // Index 4 feeds the WHERE clause, so the key is rewritten to its own value and
                    // the row never moves to a new key.
                    statement.bindText(4, entity.parentEntryId)
                }
            }
    }

    /**
     * Returns 0 when no row has this parentEntryId, and 1 when the row is removed.
     */
    override suspend fun delete(obj: DatabaseFormResponse): Int = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfDatabaseFormResponse.handle(_connection, obj)
    }

    override suspend fun insert(obj: DatabaseFormResponse): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseFormResponse.insertAndReturnId(_connection, obj)
    }

    /**
     * Returns the number of rows changed, which is 0 when the response was never inserted.
     */
    override suspend fun update(obj: DatabaseFormResponse): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDatabaseFormResponse.handle(_connection, obj)
    }

    override suspend fun insert(obj: List<DatabaseFormResponse>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseFormResponse.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * The when is exhaustive over all three constants, so adding a constant without adding its
     * branch fails to compile. Each value is stored as its exact name, so renaming a constant
     * changes the stored text.
     */
    private fun __FormResultType_enumToString(_value: FormResult.FormResultType): String = when (_value) {
            FormResult.FormResultType.FormRecordsResult -> "FormRecordsResult"
            FormResult.FormResultType.FormErrorResult -> "FormErrorResult"
            FormResult.FormResultType.FormInputsResponse -> "FormInputsResponse"
        }

    public companion object {
        /**
         * Returns an empty list because the only non-text field is mapped by
         * __FormResultType_enumToString.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
