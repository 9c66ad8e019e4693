package by.dorrinix.sm.core.interactor

import app.state.ItemsHolder
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.model.ServicesNewDependencies
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.backend.StandInBackend

/**
 * The regions the filters offer: loaded from the services API once, then served from the cache.
 */
class RegionsInteractorTest {

    /**
     * Uses a plain Moshi with no extra adapters and no Robolectric runner. The cache is passed in
     * so the test can inspect it afterwards.
     */
    private fun interactor(cache: ItemsHolder): RegionsInteractor {
        val domain = StandInBackend.startServer()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://s.api.$domain/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .addCallAdapterFactory(xe.g_2())
            .build()
        val dependencies = ServicesNewDependencies(
            retrofit.create(ServicesApi::class.java),
            retrofit.create(ServicesApiNew::class.java),
            BackendErrorMapper2(),
        )
        return RegionsInteractor(dependencies, cache)
    }

    @Test
    fun regionsAreLoadedOnceThenServedFromTheCache() {
        // The cache starts with an empty list, and the test expects the first loadRegions call to
        // go to the backend.
        val cache = ItemsHolder().apply { items = ArrayList<Region>() }
        val interactor = interactor(cache)

        @Suppress("UNCHECKED_CAST")
        val loaded = interactor.loadRegions().blockingFirst() as List<Region>
        // Compares names in the iteration order of the backend's region values, so both the order
        // and the content must match.
        assertEquals(StandInBackend.state.regions.values.toList(), loaded.map { it.name })
        // assertSame checks identity, not equality: the cache must hold the exact list instance
        // that was returned.
        assertSame(loaded, cache.items)

        // A backend reload would now return a different list. Getting the same instance back
        // proves the second call was served from the cache.
        StandInBackend.state.regions[99] = "Новая область"
        // The finally block removes region 99 even if the assertion fails, so later tests that
        // share the backend state don't see it.
        try {
            assertSame(loaded, interactor.loadRegions().blockingFirst())
        } finally {
            StandInBackend.state.regions.remove(99)
        }
    }
}
