/*
 * Checks the authorization token table through its DAO. Saving a token of the same kind,
 * authenticated or not, replaces the earlier one, so one row per kind exists side by side.
 * updateLastEventId targets a row by that flag, and deleteUserVerificationToken removes only the
 * authenticated row.
 */
package com.salesforce.android.smi.database.room

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.salesforce.android.smi.database.room.model.DatabaseAuthorizationToken
import com.salesforce.android.smi.database.room.model.partialEntities.AuthorizationLastEventIdUpdate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthorizationDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun tokensAreKeptOnePerKindAndResumeFromTheirLastEventId() = runBlocking {
        val dao = AuthorizationDatabase.getInstance(context).authDao()
        dao.save(DatabaseAuthorizationToken("jwt-1", "refresh-1"))
        dao.save(DatabaseAuthorizationToken("jwt-2", "refresh-2"))
        dao.save(DatabaseAuthorizationToken("user-jwt", "user-refresh", isAuthenticated = true))
        // jwt-2 comes back rather than jwt-1, so the second unauthenticated save replaced the
        // first row instead of adding one.
        assertEquals(DatabaseAuthorizationToken("jwt-2", "refresh-2"), dao.read(false))

        assertEquals(1, dao.updateLastEventId(AuthorizationLastEventIdUpdate(true, "42")))
        assertEquals("42", dao.read(true)!!.lastEventId)
        // The unauthenticated row keeps "0", the value it was saved with since no lastEventId was
        // passed.
        assertEquals("0", dao.read(false)!!.lastEventId)

        dao.deleteUserVerificationToken()
        assertNull(dao.read(true))
        assertEquals("jwt-2", dao.read(false)!!.jwt)
    }
}
