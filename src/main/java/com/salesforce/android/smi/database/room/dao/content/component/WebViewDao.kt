/*
 * Declares the Room queries for DatabaseWebView rows: read fetches the single row with a given id
 * or null, readAll returns every row, and the insert, update and delete operations come from
 * UpsertBaseDao.
 */
package com.salesforce.android.smi.database.room.dao.content.component

import androidx.room.Dao
import androidx.room.Query
import com.salesforce.android.smi.database.room.dao.UpsertBaseDao
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseWebView

@Dao
internal abstract class WebViewDao : UpsertBaseDao<DatabaseWebView>() {
    @Query("SELECT * FROM DatabaseWebView WHERE id = :id LIMIT 1")
    abstract suspend fun read(id: String): DatabaseWebView?

    @Query("SELECT * FROM DatabaseWebView")
    abstract suspend fun readAll(): List<DatabaseWebView>
}
