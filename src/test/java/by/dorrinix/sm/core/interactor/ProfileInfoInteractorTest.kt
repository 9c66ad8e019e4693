package by.dorrinix.sm.core.interactor

import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.exception.backend.ProfileNotCreatedException
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.StandInBackend

/**
 * A profile page's header: the profile as the services API gives it; one the backend does not have is a profile
 * not created yet.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoInteractorTest {

    private fun interactor(): ProfileInfoInteractor {
        val domain = StandInBackend.startServer()
        // Dates are read as RFC 3339 text. nullSafe() lets a JSON null become a null Date instead
        // of failing the parse.
        val moshi = Moshi.Builder().add(UriAdapter()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://s.api.$domain/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(xe.g_2())
            .build()
        val dependencies = ServicesNewDependencies(
            retrofit.create(ServicesApi::class.java),
            retrofit.create(ServicesApiNew::class.java),
            BackendErrorMapper2(),
        )
        return ProfileInfoInteractor(dependencies)
    }

    @Test
    fun theProfileOfAUserLoads() {
        val user = StandInBackend.state.addUser("profile.info@example.test", "secret-1", "Profile Info")

        // blockingFirst waits only for the first emission. The cast throws ClassCastException if
        // that emission is anything other than a Profile.
        val profile = interactor().loadProfileInfo(user.id).blockingFirst() as Profile

        assertEquals(user.id, profile.id)
    }

    @Test
    fun aProfileTheBackendDoesNotHaveIsNotCreated() {
        // Takes the largest stored id plus 1000, or 1000 when there are no users. Stored ids 1..5,
        // for example, give 1005, which no user has.
        val unknownId = (StandInBackend.state.users.maxOfOrNull { it.id } ?: 0L) + 1000L

        // await() blocks until the stream terminates, so assertError checks the final error rather
        // than racing the network call.
        interactor().loadProfileInfo(unknownId).test().await().assertError(ProfileNotCreatedException::class.java)
    }
}
