package data

import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.CaptchaInterceptor
import auth.interceptor.SiteRulesInterceptor
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.api.UserApi
import com.squareup.moshi.Moshi
import by.dorrinix.sm.core.moshi.adapter.CategoriesAdapter
import by.dorrinix.sm.core.moshi.adapter.PriceAdapter
import by.dorrinix.sm.core.moshi.adapter.ProposalsWithTasksAdapter
import by.dorrinix.sm.core.moshi.adapter.TaskWithProposalAdapter
import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import app.review.ReviewPreferences
import app.state.ProfileStore
import session.SessionData
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The app's data definitions: the backend's domain, the HTTP client and the backend APIs, each on
 * https://<host>.<domain>.
 */
object DataModule {
    private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

    /** An API of the backend on the given host of the app's domain, read as JSON and as RxJava streams. */
    private fun <T> Scope.api(type: Class<T>, host: String): T = Retrofit.Builder()
        .baseUrl(String.format("https://%s.%s", host, get<String>(named("domain"))))
        .client(get<OkHttpClient>())
        .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
        .addCallAdapterFactory(xe.g_2())
        .build()
        .create(type)

    @JvmField
    val module = ce.a_2(module {
        // The backend's domain: the DOMAIN setting, or "portal.example" when none (or null) is stored. Read again
        // on every lookup, so a changed setting applies to the APIs made after it.
        factory(named("domain")) {
            androidContext().getSharedPreferences("DOMAIN_PREFERENCES", 0).getString("DOMAIN", "portal.example")
                ?: "portal.example"
        }
        // The app's own adapters (by.dorrinix.sm.core.moshi.adapter: prices, links, categories, task lists paired with the
        // executor's proposals, proposal lists with their tasks) and the backend's RFC 3339 dates.
        single {
            Moshi.Builder().add(PriceAdapter()).add(UriAdapter()).add(CategoriesAdapter()).add(TaskWithProposalAdapter())
                .add(ProposalsWithTasksAdapter()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                // the other side of an adapter that reads only (categories are only read)
                .add(KotlinJsonAdapterFactory()).build()
        }
        // The session's data besides the system account, in the account part's settings file.
        single { SessionData(ReviewPreferences(androidContext()).preferences, get<ProfileStore>()) }
        // The HTTP cache lives in the "http-cache" folder under the app's cache directory.
        single { Cache(File(androidContext().cacheDir, "http-cache"), HTTP_CACHE_SIZE) }
        // 30 second timeout.
        single {
            OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .cache(get<Cache>())
                .addInterceptor(get<CaptchaInterceptor>()).addInterceptor(get<SiteRulesInterceptor>())
                .addInterceptor(get<AdultRestrictionInterceptor>())
                .build()
        }
        single { api(ServicesApi::class.java, "s.api") }
        single { api(GeoApi::class.java, "geo.api") }
        single { api(ReviewApi::class.java, "review.api") }
        single { api(UserApi::class.java, "user.api") }
        single {
            Retrofit.Builder()
                .baseUrl("https://api." + get<String>(named("domain")) + "/")
                .client(get<OkHttpClient>())
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                .addCallAdapterFactory(xe.g_2())
                .build()
                .create(ServicesApiNew::class.java)
        }
    })
}
