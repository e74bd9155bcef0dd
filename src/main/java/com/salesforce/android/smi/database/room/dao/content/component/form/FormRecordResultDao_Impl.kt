/*
 * Stores, updates and deletes DatabaseRecordResult rows through three statement adapters that are
 * built once in init and reused by every call. Each DAO method hands its adapter to
 * performSuspending, which supplies a writable connection inside a transaction. The adapter then
 * binds the entity's fields to its SQL. The insert adapter skips rows whose key already exists.
 * Delete and update find a row by its parentEntryId and recordReferenceId pair.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult

import kotlin.reflect.KClass

/**
 * An implementation of [FormRecordResultDao].
 */
@Suppress(
    "NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier",
    "PropertyName", "GetterSetterName", "RemoveExplicitTypeArguments"
)
internal class FormRecordResultDao_Impl(
    __db: RoomDatabase,
) : FormRecordResultDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseRecordResult: EntityInsertAdapter<DatabaseRecordResult>

    private val __deleteAdapterOfDatabaseRecordResult: EntityDeleteOrUpdateAdapter<DatabaseRecordResult>

    private val __updateAdapterOfDatabaseRecordResult: EntityDeleteOrUpdateAdapter<DatabaseRecordResult>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseRecordResult = FormRecordResultInsertAdapter()
        this.__deleteAdapterOfDatabaseRecordResult = FormRecordResultDeleteAdapter()
        this.__updateAdapterOfDatabaseRecordResult = FormRecordResultUpdateAdapter()
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has this key pair.
     */
    override suspend fun delete(obj: DatabaseRecordResult): Int = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfDatabaseRecordResult.handle(_connection, obj)
    }

    /**
     * A duplicate key is ignored by the insert SQL, so the stored row keeps its old values.
     */
    override suspend fun insert(obj: DatabaseRecordResult): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseRecordResult.insertAndReturnId(_connection, obj)
    }

    override suspend fun update(obj: DatabaseRecordResult): Int = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfDatabaseRecordResult.handle(_connection, obj)
    }

    /**
     * All rows of the list are written in one transaction, and the returned ids follow the list's
     * order.
     */
    override suspend fun insert(obj: List<DatabaseRecordResult>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseRecordResult.insertAndReturnIdsList(_connection, obj)
    }

    public companion object {
        /**
         * Returns an empty list because every column is bound as plain text, a long or null.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
