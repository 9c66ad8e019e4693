/*
 * Checks the Koin graph the app runs under Robolectric. One case starts StandInBackend, asks the
 * ServicesApi for regions and compares their count with the backend state's regions. The other
 * clears the DOMAIN_PREFERENCES file and reads the string bound under the name domain. Both read
 * GlobalContext directly, so a Koin context must already exist when they run.
 */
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

    @Test
    fun theBackendApisReachTheHostsOfTheDomainSetting() {
        StandInBackend.start(RuntimeEnvironment.getApplication())
        val regions = GlobalContext.get().get<ServicesApi>().regions().blockingFirst()
        assertEquals(StandInBackend.state.regions.size, regions.size)
    }

    @Test
    fun withNoDomainSettingTheDomainIsTheDefaultOne() {
        RuntimeEnvironment.getApplication().getSharedPreferences("DOMAIN_PREFERENCES", 0).edit().clear().commit()
        // portal.example is the expected value once no DOMAIN entry is stored.
        assertEquals("portal.example", GlobalContext.get().get<String>(named("domain")))
    }
}
