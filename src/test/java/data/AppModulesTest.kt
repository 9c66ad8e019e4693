package data

import by.dorrinix.sm.core.backend.api.ServicesApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @After
    fun stop() = stopKoin()

    private fun startAppModules() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                listOf(core.CoreModule.module, DataModule.module, domain.DomainModule.module,
                    platform.PlatformModule.module, tracking.TrackingModule.module).map { it.module }
            )
        }
    }

    @Test
    fun theBackendApisReachTheHostsOfTheDomainSetting() {
        StandInBackend.start(RuntimeEnvironment.getApplication())
        startAppModules()
        val regions = GlobalContext.get().get<ServicesApi>().regions().blockingFirst()
        assertEquals(StandInBackend.state.regions.size, regions.size)
    }

    @Test
    fun withNoDomainSettingTheDomainIsTheDefaultOne() {
        RuntimeEnvironment.getApplication().getSharedPreferences("DOMAIN_PREFERENCES", 0).edit().clear().commit()
        startAppModules()
        assertEquals("portal.example", GlobalContext.get().get<String>(named("domain")))
    }
}
