/*
 * Persists date-picker form inputs in the DatabaseDatePickerInput table through Room. The
 * constructor builds three prepared-statement adapters, one each for insert, delete and update.
 * Each public method hands its entity to one of these adapters inside performSuspending, which
 * runs the work on a writable connection in a transaction. The delete and update statements find a
 * row by the pair of id and parentSectionId. The insert and update adapters bind the same ten
 * columns in the same order, with NULL for absent optional fields and the input type stored as its
 * constant name.
 */
package com.salesforce.android.smi.database.room.dao.content.component.form

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import kotlin.reflect.KClass

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
)
internal class DatePickerInputDao_Impl(
    __db: RoomDatabase,
) : DatePickerInputDao() {
    private val __db: RoomDatabase

    private val __insertAdapterOfDatabaseDatePickerInput: EntityInsertAdapter<DatabaseDatePickerInput>

    private val __deleteAdapterOfDatabaseDatePickerInput: EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>

    private val __updateAdapterOfDatabaseDatePickerInput: EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>

    init {
        this.__db = __db
        this.__insertAdapterOfDatabaseDatePickerInput = object : EntityInsertAdapter<DatabaseDatePickerInput>() {
            // With OR IGNORE, an insert that hits an existing key leaves the stored row as it is
            // instead of replacing it, and Room's insertAndReturnId then reports -1 for it instead
            // of a row id.
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `DatabaseDatePickerInput` (`parentSectionId`,`id`,`label`,`hintText`,`required`,`dateFormat`,`startDate`,`minimumDate`,`maximumDate`,`inputType`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes are 1-based and must follow the column list in createQuery
            // exactly; moving a column in the SQL without moving its bind call would write values
            // into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
                statement.bindLong(1, entity.parentSectionId)
                statement.bindText(2, entity.id)
                statement.bindText(3, entity.label)
                val _tmpHintText: String? = entity.hintText
                // bindText takes a non-null String, so each nullable text field goes through this
                // check and binds NULL explicitly when it is absent.
                if (_tmpHintText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpHintText)
                }
                // Booleans are stored as 0/1
                val _tmpRequired: Int? = entity.required?.let { if (it) 1 else 0 }
                // A null required flag is stored as SQL NULL, so three states survive the round
                // trip: NULL, 0 for false and 1 for true.
                if (_tmpRequired == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRequired.toLong())
                }
                val _tmpDateFormat: String? = entity.dateFormat
                if (_tmpDateFormat == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDateFormat)
                }
                val _tmpStartDate: String? = entity.startDate
                if (_tmpStartDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpStartDate)
                }
                val _tmpMinimumDate: String? = entity.minimumDate
                if (_tmpMinimumDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpMinimumDate)
                }
                val _tmpMaximumDate: String? = entity.maximumDate
                if (_tmpMaximumDate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpMaximumDate)
                }
                // The enum is stored as text; for example, InputType.DatePickerInput becomes the
                // string "DatePickerInput".
                val _tmp: String = __InputType_enumToString(entity.inputType)
                statement.bindText(10, _tmp)
            }
        }
        this.__deleteAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
            // Both key columns must match, so a row with the same id under another parentSectionId
            // is not touched.
            protected override fun createQuery(): String =
                "DELETE FROM `DatabaseDatePickerInput` WHERE `id` = ? AND `parentSectionId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.parentSectionId)
            }
        }
        this.__updateAdapterOfDatabaseDatePickerInput = object : EntityDeleteOrUpdateAdapter<DatabaseDatePickerInput>() {
            // OR ABORT makes a constraint violation throw and undo this statement. By contrast,
            // insert skips a conflicting row silently because it uses IGNORE.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `DatabaseDatePickerInput` SET `parentSectionId` = ?,`id` = ?,`label` = ?,`hintText` = ?,`required` = ?,`dateFormat` = ?,`startDate` = ?,`minimumDate` = ?,`maximumDate` = ?,`inputType` = ? WHERE `id` = ? AND `parentSectionId` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: DatabaseDatePickerInput) {
                statement.bindLong(1, entity.parentSectionId)
                statement.bindText(2, entity.id)
                statement.bindText(3, entity.label)
                val _tmpHintText: String? = entity.hintText
                if (_tmpHintText == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpHintText)
                }
                // Booleans are stored as 0/1
                val _tmpRequired: Int? = entity.required?.let { if (it) 1 else 0 }
                if (_tmpRequired == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpRequired.toLong())
                }
                val _tmpDateFormat: String? = entity.dateFormat
                if (_tmpDateFormat == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpDateFormat)
                }
                val _tmpStartDate: String? = entity.startDate
                if (_tmpStartDate == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpStartDate)
                }
                val _tmpMinimumDate: String? = entity.minimumDate
                if (_tmpMinimumDate == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpMinimumDate)
                }
                val _tmpMaximumDate: String? = entity.maximumDate
                if (_tmpMaximumDate == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpMaximumDate)
                }
                val _tmp: String = __InputType_enumToString(entity.inputType)
                statement.bindText(10, _tmp)
                // Indexes 11 and 12 fill the WHERE clause from the entity's own id and
                // parentSectionId. The SET values for those columns therefore always equal the key
                // being matched, so update cannot move a row to a new key. An entity with a
                // changed key simply matches no row.
                statement.bindText(11, entity.id)
                statement.bindLong(12, entity.parentSectionId)
            }
        }
    }

    /**
     * Returns the new row id, or -1 when the ignore clause skipped a row whose key already exists.
     */
    public override suspend fun insert(obj: DatabaseDatePickerInput): Long = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __insertAdapterOfDatabaseDatePickerInput.insertAndReturnId(_connection, obj)
    }

    /**
     * Returns the number of rows deleted, which is 0 when no stored row has this id and
     * parentSectionId.
     */
    public override suspend fun delete(obj: DatabaseDatePickerInput): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __deleteAdapterOfDatabaseDatePickerInput.handle(_connection, obj)
    }

    /**
     * Returns the count of updated rows; 0 means no stored row had this object's id and
     * parentSectionId.
     */
    public override suspend fun update(obj: DatabaseDatePickerInput): Int = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __updateAdapterOfDatabaseDatePickerInput.handle(_connection, obj)
    }

    /**
     * The whole list goes in one transaction. The returned ids keep the input order, with -1 for
     * each row the ignore clause skipped, including a repeated key later in the same list. An
     * empty list gives an empty result.
     */
    public override suspend fun insert(obj: List<DatabaseDatePickerInput>): List<Long> = performSuspending(
        db = __db,
        isReadOnly = false,
        inTransaction = true,
    ) { _connection ->
        __insertAdapterOfDatabaseDatePickerInput.insertAndReturnIdsList(_connection, obj)
    }

    /**
     * The when has a branch for every InputType constant and no else branch, so adding a constant
     * stops this class from compiling until the constant gets a mapping here. Even though this DAO
     * stores date pickers, every constant needs a mapping because inputType is an ordinary field
     * of the entity.
     */
    private fun __InputType_enumToString(_value: InputType): String = when (_value) {
        InputType.SelectInput -> "SelectInput"
        InputType.OptionPickerInput -> "OptionPickerInput"
        InputType.DatePickerInput -> "DatePickerInput"
        InputType.TextInput -> "TextInput"
    }

    public companion object {
        /**
         * The list is empty because the enum and Boolean columns are converted inline in the bind
         * code rather than by registered type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
