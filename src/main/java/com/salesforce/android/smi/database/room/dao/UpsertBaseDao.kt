package com.salesforce.android.smi.database.room.dao

/**
 * Base DAO that inserts entities and falls back to an update for every row
 * whose insert was ignored (reported as -1).
 */
internal abstract class UpsertBaseDao<T>: BaseDao<T> {
    open suspend fun save(obj: T): Long {
        val id = insert(obj)
        return shouldUpdate(obj, id)
    }

    /**
     * A -1 from an ignored insert triggers an update; the caller then gets 0, not a row id.
     */
    private suspend fun shouldUpdate(obj: T, returnValue: Long): Long {
        return if (returnValue == -1L) {
            update(obj)
            0
        } else {
            returnValue
        }
    }

    open suspend fun save(obj: List<T>): List<Long> {
        val insertResult = insert(obj)
        // The copy keeps one result per input, in order.
        val updateIds = insertResult.toMutableList()

        insertResult.forEachIndexed { index, returnValue ->
            updateIds[index] = shouldUpdate(obj[index], returnValue)
        }

        return updateIds
    }
}
