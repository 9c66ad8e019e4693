package standin.backend

import android.app.Application
import android.content.Context
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** One round trip per stand-in host, each through the app's own Retrofit interface. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInBackendTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun <T> api(type: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(type)

    @Test
    fun startWritesTheDomainSettingTheAppReads() {
        val domain = StandInBackend.start(context)
        val stored = context.getSharedPreferences("DOMAIN_PREFERENCES", 0).getString("DOMAIN", "portal.example")
        assertEquals(domain, stored)
        assertTrue(domain.startsWith(StandInBackend.BASE_DOMAIN + ":"))
    }

    @Test
    fun mainPageComesFromTheApiHost() {
        val domain = StandInBackend.start(context)
        val pages = runBlocking { api(ServicesApiNew::class.java, "https://api.$domain/").getMainPages() }
        assertEquals(StandInBackend.state.sections.keys.toList(), pages.sections.map { it.id })
        assertEquals(StandInBackend.state.faq.size, pages.faq.size)
    }
}
