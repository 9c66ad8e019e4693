package by.dorrinix.sm

import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The app's own Application for every test (robolectric.properties names it): OnlinerApplication's onCreate runs before
 * each test; Robolectric makes a new Application for each one, so the realtime channel, the stand-in's data, Koin, the
 * Firebase apps and the backends, which onCreate starts, are dropped after it.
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
        // The screens a test leaves open leave the realtime channel here, as closed screens do, so the next test's user
        // connects anew; the stand-in forgets what the test stored.
        by.dorrinix.centrifuge.CentrifugeManager.subscribers.toList()
            .forEach { centrifuge.CentrifugeSubscriptionManager.unsubscribe(it, emptyList()) }
        standin.backend.StandInBackend.reset()
        stopKoin()
        r9.f_2.clearInstancesForTest()
        by.dorrinix.centrifuge.core.backend.Backend.instance = null
        payments.PaymentBackend.instance = null
    }
}
