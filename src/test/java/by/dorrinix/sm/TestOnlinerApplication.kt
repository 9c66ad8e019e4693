package by.dorrinix.sm

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's own Application for every test (robolectric.properties names it): OnlinerApplication's onCreate runs before
 * each test; Robolectric makes a new Application for each one, so Koin, the Firebase apps and the backends, which onCreate
 * starts, are dropped after it.
 */
class TestOnlinerApplication : OnlinerApplication(), TestLifecycleApplication {
    /** The app's DOMAIN setting points every host at the backend stand-in before the app reads it. */
    override fun onCreate() {
        standin.backend.StandInBackend.start(this)
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        stopKoin()
        r9.f_2.clearInstancesForTest()
        by.dorrinix.centrifuge.core.backend.Backend.instance = null
        payments.PaymentBackend.instance = null
    }
}
