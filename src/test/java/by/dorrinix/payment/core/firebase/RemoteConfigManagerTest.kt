package by.dorrinix.payment.core.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    private val published = FirebaseRemoteConfig.getInstance(FirebaseApp.getInstance("paygate")).serverValues
    private val before = HashMap(published)

    /** The published values as they were (the gateway's key) for the tests that follow in this JVM. */
    @After
    fun republish() {
        published.clear()
        published.putAll(before)
    }

    private fun fetch(domain: String): String? {
        var key: String? = null
        RemoteConfigManager(domain).fetchConfig({ key = it }, { throw AssertionError(it) })
        return key
    }

    /**
     * The card encryption key comes from the paygate app's remote config: the production key for the
     * production domain, the debug key anywhere else.
     */
    @Test
    fun theGatewayKeyIsTakenByTheDomainsName() {
        published["BEPAID_ONLINER_USER_PUBLIC_KEY"] = "production-key"
        published["BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG"] = "debug-key"
        assertEquals("production-key", fetch("marketplace.example"))
        assertEquals("debug-key", fetch("standin.test:4443"))
    }

    @Test
    fun aKeyNotPublishedReadsAsEmpty() {
        published.clear()
        assertEquals("", fetch("standin.test:4443"))
    }
}
