/*
 * Stores and reads authorization records through a DAO from the authorization database, mapping
 * between the domain Auth and its database form. Each public operation first calls authDao(),
 * which holds one mutex and switches to the IO dispatcher, reads the core database's deployments,
 * and returns the DAO. Instances come only from the companion's create.
 */
package com.salesforce.android.smi.database.storage

import android.content.Context
import com.salesforce.android.smi.database.AuthorizationStore
import com.salesforce.android.smi.database.mapper.mapToAuth
import com.salesforce.android.smi.database.mapper.mapToDatabaseAuth
import com.salesforce.android.smi.database.room.AuthorizationDatabase
import com.salesforce.android.smi.database.room.CoreDatabase
import com.salesforce.android.smi.database.room.dao.AuthorizationTokenDao
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate
import com.salesforce.android.smi.network.data.domain.auth.Auth
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Provides storage of the authorization data.
 */
class InternalAuthorizationStore
    /**
     * The constructor is private, and create passes only the context, so the dispatcher is always
     * Dispatchers.IO.
     */
    private constructor(
        private val context: Context,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : AuthorizationStore {
        private val logger: Logger = Logger.getLogger(TAG)
        // The lock covers only fetching the DAO. The DAO calls made after authDao() returns run
        // outside it.
        private val mutex = Mutex()

        private suspend fun authDao(): AuthorizationTokenDao {
            return mutex.withLock {
                withContext(ioDispatcher) {
                    // Touch the CoreDatabase first; a failure there is only logged.
                    try {
                        coreDatabase.deploymentDao().readAll()
                    } catch (e: Exception) {
                        logger.log(Level.WARNING, "CoreDatabase failure", e)
                    }
                    // The AuthDao always comes from the AuthorizationDatabase.
                    authorizationDatabase.authDao()
                }
            }
        }

        // Each access calls getInstance again, because no reference is kept in a field.
        internal val authorizationDatabase: AuthorizationDatabase
            get() = AuthorizationDatabase.getInstance(context)

        internal val coreDatabase: CoreDatabase
            get() = CoreDatabase.getInstance(context)

        override suspend fun deleteUserVerificationToken() {
            val authDao = authDao()
            authDao.deleteUserVerificationToken()
        }

        // Returns null when the DAO has no record for the given isAuthenticated flag.
        override suspend fun read(isAuthenticated: Boolean): Auth? {
            val authDao = authDao()
            return authDao.read(isAuthenticated)?.mapToAuth()
        }

        // The result echoes the saved auth's isAuthenticated flag. It does not report whether the
        // write succeeded.
        override suspend fun save(auth: Auth): Boolean {
            val authDao = authDao()
            authDao.save(auth.mapToDatabaseAuth())
            return auth.isAuthenticated
        }

        override suspend fun updateLastEventId(
            isAuthenticated: Boolean,
            lastEventId: String,
        ): Int {
            // The partial entity pairs the flag with the new event id, and the Int result is
            // passed straight back from the DAO.
            val update = AuthorizationLastEventIdUpdate(isAuthenticated, lastEventId)
            val authDao = authDao()
            return authDao.updateLastEventId(update)
        }

        companion object {
            private const val TAG = "InternalAuthorizationStore"

            /**
             * Constructs [InternalAuthorizationStore].
             *
             * @param context an Android [Context].
             */
            fun create(context: Context): InternalAuthorizationStore = InternalAuthorizationStore(context)
        }
    }
