/*
 * Declares generic insert, delete and update operations that Room implements for each entity type
 * T. Inserts ignore conflicts, giving -1 for a skipped row. Delete and update return the number of
 * rows changed.
 */
package com.salesforce.android.smi.database.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
@Suppress("UNCHECKED_CAST")
internal interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(obj: List<T>): List<Long>

    @Delete
    suspend fun delete(obj: T): Int

    @Update
    suspend fun update(obj: T): Int
}
