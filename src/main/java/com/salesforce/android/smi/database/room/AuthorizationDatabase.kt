/*
 * Declares the Room database that keeps authorization tokens in one table behind one DAO; clear()
 * empties that table, and the companion builds the instance from a context, a name and an
 * open-helper factory.
 */
package com.salesforce.android.smi.database.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.salesforce.android.smi.database.room.converters.UUIDConverter
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Database(entities = [DatabaseAuthorizationToken::class], version = AuthorizationDatabase.DATABASE_VERSION)
@TypeConverters(UUIDConverter::class)
internal abstract class AuthorizationDatabase : RoomDatabase() {

    abstract fun authDao(): AuthorizationTokenDao

    /**
     * Room's clearAllTables must not run on the main thread, so it runs on Dispatchers.IO;
     * returning the same instance lets a call like clear().authDao() follow directly.
     */
    suspend fun clear(): AuthorizationDatabase = withContext(Dispatchers.IO) {
        clearAllTables()
        this@AuthorizationDatabase
    }

    /**
     * No migrations are added, so any change of DATABASE_VERSION drops and recreates the token
     * table, losing stored tokens.
     */
    companion object : DatabaseSingleton<AuthorizationDatabase>("auth", { context, dbName, supportFactory ->
        Room.databaseBuilder(context.applicationContext, AuthorizationDatabase::class.java, dbName)
            .openHelperFactory(supportFactory)
            .fallbackToDestructiveMigration(true)
            .build()
    }) {
        /**
         * Be sure to increment this version if major changes are made to any of the model classes
         */
        const val DATABASE_VERSION = 1
    }

}
