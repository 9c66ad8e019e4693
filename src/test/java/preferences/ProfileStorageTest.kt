/*
 * Builds each ProfileStore fresh over a PreferenceStore on the same tutorial_pref file. Anything
 * one store reads back must therefore have gone through the file rather than through memory. The
 * single case runs the order that matters: empty at first, then updateProfile, getProfile on
 * another store, clearProfile, and empty again.
 */
package preferences

import android.content.Context
import android.net.Uri
import app.state.ProfileStore
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.profile.Rating
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The loaded profile outlives the process: a later store reads it from the settings file, until it is cleared. */
@RunWith(RobolectricTestRunner::class)
class ProfileStorageTest {

    private fun newStore(): ProfileStore {
        // Every store shares this one file, and a different name here would leave the read-back
        // step with nothing to read.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE)
        return ProfileStore().apply { storage = PreferenceStore(preferences) }
    }

    @Test
    fun aLoadedProfileIsReadBackByALaterStoreUntilCleared() {
        assertFalse(newStore().hasProfile())
        // The fields mix nulls, a URI, a list, an enum and a Date with milliseconds, so the
        // equality check covers each of them round-tripping through preferences.
        val profile = Profile(
            7L, "Ann", null, "Lee", "Ann Lee", null, Uri.parse("content://photos/7"), null, listOf("+100"),
            Rating(null, null), ProfileStatus.ACTIVE, null, 2, Date(1_700_000_000_123L), null, null, null, null
        )

        newStore().updateProfile(profile)
        assertEquals(profile, newStore().getProfile())

        newStore().clearProfile()
        assertFalse(newStore().hasProfile())
    }
}
