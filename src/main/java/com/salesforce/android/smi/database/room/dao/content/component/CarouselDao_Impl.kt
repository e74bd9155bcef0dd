/*
 * Stores and removes DatabaseCarousel rows through Room, and parentEntryId is the only column
 * these statements write or match on. The three adapters are built once in init. Each holds one
 * fixed SQL statement and a bind step that copies parentEntryId into its placeholders. Each
 * suspend method runs one adapter inside performSuspending, as a write inside a transaction.
 * Delete and update find rows by parentEntryId, and no type converters are needed.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseCarousel
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL",
)
internal class CarouselDao_Impl(
    __db: RoomDatabase,
) : CarouselDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseCarousel: EntityInsertAdapter<DatabaseCarousel>

    private val __deleteAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>

    private val __updateAdapterOfDatabaseCarousel: EntityDeleteOrUpdateAdapter<DatabaseCarousel>
    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseCarousel = object : EntityInsertAdapter<DatabaseCarousel>() {
            // OR IGNORE turns a conflicting parentEntryId into a silent no-op, and
            // insertAndReturnId then yields -1 instead of a row id.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseCarousel` (`parentEntryId`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
                statement.bindText(1, entity.parentEntryId)
            }
        }
        this.__deleteAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>() {
            protected override fun createQuery(): String = "DELETE FROM `DatabaseCarousel` WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
                statement.bindText(1, entity.parentEntryId)
            }
        }
        this.__updateAdapterOfDatabaseCarousel = object : EntityDeleteOrUpdateAdapter<DatabaseCarousel>() {
            // Both placeholders receive the same parentEntryId, so the row keeps its value and the
            // returned count only shows how many rows have that key.
            protected override fun createQuery(): String = "UPDATE OR ABORT `DatabaseCarousel` SET `parentEntryId` = ? WHERE `parentEntryId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseCarousel) {
                statement.bindText(1, entity.parentEntryId)
                statement.bindText(2, entity.parentEntryId)
            }
        }
    }

    override suspend fun insert(obj: DatabaseCarousel): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseCarousel.insertAndReturnId(_connection, obj)
    }

    /**
     * All elements are inserted inside one transaction, and one id comes back per element in list
     * order, with -1 for each one that was ignored.
     */
    override suspend fun insert(obj: List<DatabaseCarousel>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfDatabaseCarousel.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * handle returns the number of rows the statement changed, so the result is 0 when no row has
     * this parentEntryId.
     */
    override suspend fun delete(obj: DatabaseCarousel): Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __deleteAdapterOfDatabaseCarousel.handle(_connection, obj)
        _result
    }

    override suspend fun update(obj: DatabaseCarousel): Int = performSuspending(__db, false, true) { _connection ->
        var _result = 0
        _result += __updateAdapterOfDatabaseCarousel.handle(_connection, obj)
        _result
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
