/*
 * Turns a fixed integer index into one of many two-argument function bodies: composable content
 * blocks, case-insensitive slug matchers, and factory bodies that build presenters, API clients,
 * an HTTP client, a cookie jar, a cache and an interceptor list. Since arity is a val, every
 * instance runs the same branch on each invoke call, and the index alone picks the behaviour.
 * Factory branches take a resolution scope as p1 and pull each dependency through scope.a by
 * class, sometimes narrowed by a named qualifier built with fe.b_2. They therefore need those
 * bindings to exist in the scope before the branch runs. Arguments are cast to the types a branch
 * expects, so a mismatch throws ClassCastException at once.
 */
package by.dorrinix.payment.feature.payment_timeout

import H9.u0_2
import Lc.h
import Lc.w_2
import aa.e_2
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.material3.i0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import ie.a
import by.dorrinix.authentication.core.backend.BackendErrorMapper2 as AuthenticationApi
import app.network.LoggingInterceptor
import app.tagged.TaggedHolder
import auth.interceptor.AccessTokenInterceptor
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.api.UserApi
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.interceptor.logger.LogMessage
import by.dorrinix.sm.core.interactor.ProfileInfoInteractor as ExecutorInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.interactor.ProfileStatusInteractor as ProposalsInteractor
import by.dorrinix.sm.core.interactor.RegionsInteractor as RegionInteractor
import by.dorrinix.sm.core.interactor.ProposalInteractor as RequisitesInteractor
import by.dorrinix.sm.core.interactor.PaymentInteractor
import by.dorrinix.sm.core.interactor.ProfileInteractor2 as RespondListInteractor
import by.dorrinix.sm.core.interactor.CountersInteractor as RespondSectionInteractor
import by.dorrinix.sm.core.interactor.ReviewsInteractor
import by.dorrinix.sm.core.interactor.CategoriesSourceInteractor as SectionsInteractor
import by.dorrinix.sm.core.model.AuthSessionStore as AuthenticationModel
import by.dorrinix.sm.core.model.SeenProposalsStore as ProposalsModel
import by.dorrinix.sm.core.model.ConnectivityObserver as UserModel
import by.dorrinix.sm.feature.create_filter.region.RegionsPresenter
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorPresenter
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsPresenter
import by.dorrinix.sm.feature.proposals.ProposalsPresenter
import by.dorrinix.sm.feature.requisites.RequisitesPresenter
import by.dorrinix.sm.feature.respond.RespondSectionPresenter
import by.dorrinix.sm.feature.respond_list.RespondListPresenter
import by.dorrinix.sm.feature.task_close.ProvidersDispatcher
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import e7.j_2
import g7.i_2
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.util.ArrayList
import org.slf4j.helpers.f_2
import retrofit2.CallAdapter

// Dependency definitions and composable bodies, selected by index.
class ServiceFactory(val arity: Int) : Mb.p_2 {

    // The first argument is ignored.
    constructor(ignored: Int, arity: Int) : this(arity)

    /**
     * Each branch casts p1 and p2 itself, so the caller must pass the types that branch expects.
     * Composable branches return Unit, matcher branches return a Boolean, and factory branches
     * return the object they build. Any arity outside 0 to 28, negative ones included, falls
     * through to the else branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (arity) {
                    0 -> {
                            val composer = p1 as r_2
                            val changed = p2 as Int
                            // The two flags come from the low bits of changed; for example,
                            // changed = 2 gives 0 and false, changed = 3 gives 1 and true, and
                            // changed = 0 gives 0 and true. PaymentTimeoutScreen runs only when
                            // composer.N returns true; otherwise composer.Q is called in its
                            // place.
                            if (composer.N(
                                    changed and 1,
                                    changed and 3 != 2
                                )
                            ) {
                                // This branch passes a literal 0 as the first argument, while
                                // branch 1 passes the value from
                                // androidx.compose.runtime.b_2.z(1).
                                PaymentTimeoutScreen(0, composer)
                            } else {
                                composer.Q()
                            }
                            Unit
                        }
                    1 -> {
                            val composer = p1 as m_2
                            // p2 is only cast and never used, so this branch still throws if p2 is
                            // not an Int, even though its value plays no part.
                            p2 as Int
                            // Unlike branch 0, no check on composer runs here, so
                            // PaymentTimeoutScreen is called on every invocation of this branch.
                            PaymentTimeoutScreen(androidx.compose.runtime.b_2.z(1), composer)
                            Unit
                        }
                    2 -> {
                            // The match ignores case, so a section whose slug is "Repair" matches
                            // the string "repair" and the branch returns true. The casts on p1 and
                            // p2 must succeed before any comparison happens.
                            val section = p1 as Section
                            val slug = p2 as String
                            section.slug.equals(slug, true)
                    }
                    3 -> {
                            val region = p1 as Region
                            val slug = p2 as String
                            // Regions match by slug in the same case-insensitive way as sections,
                            // so "North" and "NORTH" compare as equal.
                            region.slug.equals(slug, true)
                    }
                    4 -> {
                            val section = p1 as Section
                            val slug = p2 as String
                            // The body is the same as branch 2; both indices give the same
                            // section-slug predicate.
                            section.slug.equals(slug, true)
                    }
                    5 -> {
                            val region = p1 as Region
                            val slug = p2 as String
                            // The body is the same as branch 3.
                            region.slug.equals(slug, true)
                    }
                    6 -> {
                            val status = p1 as TaskStatus
                            val slug = p2 as String
                            // TaskStatus is matched through its name property rather than a slug,
                            // still ignoring case, so a name "OPEN" matches the input "open".
                            status.name.equals(slug, true)
                    }
                    7 -> {
                            val composer = p1 as m_2
                            // As in branch 1, p2 is cast only to check its type, and T8.a_2.n is
                            // called on every invocation without any check on composer.
                            p2 as Int
                            T8.a_2.n(androidx.compose.runtime.b_2.z(1), composer)
                            Unit
                        }
                    8 -> {
                            val scope = p1 as ie.a_2
                            // Each invocation builds a new ProfileExecutorPresenter. Its seven
                            // constructor arguments are resolved from the scope by class with no
                            // qualifier, in the order the constructor takes them. A missing
                            // binding for any of these classes fails the whole construction.
                            ProfileExecutorPresenter(
                                scope.a<ProfileInteractor>(ProfileInteractor::class, null, null),
                                scope.a<ExecutorInteractor>(ExecutorInteractor::class, null, null),
                                scope.a<RegionInteractor>(RegionInteractor::class, null, null),
                                scope.a<SectionsInteractor>(SectionsInteractor::class, null, null),
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<UserModel>(UserModel::class, null, null),
                                scope.a<AuthenticationModel>(AuthenticationModel::class, null, null)
                            )
                    }
                    9 -> {
                            val scope = p1 as ie.a_2
                            // Five dependencies are resolved by class with no qualifier. The
                            // ExecutorInteractor and ProfileInteractor arguments come in the
                            // reverse of their order in branch 8, following this constructor's
                            // parameter order.
                            ExecutorReviewsPresenter(
                                scope.a<ExecutorInteractor>(ExecutorInteractor::class, null, null),
                                scope.a<ProfileInteractor>(ProfileInteractor::class, null, null),
                                scope.a<ReviewsInteractor>(ReviewsInteractor::class, null, null),
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<UserModel>(UserModel::class, null, null)
                            )
                    }
                    10 -> {
                            val scope = p1 as ie.a_2
                            // ProposalsPresenter gets its five dependencies from the scope by
                            // class alone; a new instance is built on each call.
                            ProposalsPresenter(
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<ProposalsInteractor>(ProposalsInteractor::class, null, null),
                                scope.a<ProposalsModel>(ProposalsModel::class, null, null),
                                scope.a<UserModel>(UserModel::class, null, null),
                                scope.a<C3.g_2>(C3.g_2::class, null, null)
                            )
                    }
                    11 -> {
                            val scope = p1 as ie.a_2
                            // RespondListPresenter resolves the same first three classes as branch
                            // 10, then adds its own list interactor and PaymentInteractor.
                            RespondListPresenter(
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<UserModel>(UserModel::class, null, null),
                                scope.a<C3.g_2>(C3.g_2::class, null, null),
                                scope.a<RespondListInteractor>(RespondListInteractor::class, null, null),
                                scope.a<PaymentInteractor>(PaymentInteractor::class, null, null)
                            )
                    }
                    12 -> {
                            val composer = p1 as r_2
                            val changed = p2 as Int
                            if (composer.N(
                                    changed and 1,
                                    changed and 3 != 2
                                )
                            ) {
                                // Same flag check as branch 0; only when composer.N returns true
                                // is g2.b_2.a called, with a null first argument and 0 as the
                                // last.
                                g2.b_2.a(null, composer, 0)
                            } else {
                                composer.Q()
                            }
                            Unit
                        }
                    13 -> {
                        // Empty content: only skips when nothing changed.
                        val composer = p1 as r_2
                        val changed = p2 as Int
                        // With the check negated, a true result from composer.N leads straight to
                        // returning Unit with nothing emitted, and only a false result calls
                        // composer.Q.
                        if (!composer.N(
                                changed and 1,
                                changed and 3 != 2
                            )
                        ) {
                            composer.Q()
                        }
                        Unit
                    }
                    14 -> {
                            val composer = p1 as r_2
                            val changed = p2 as Int
                            if (composer.N(
                                    changed and 1,
                                    changed and 3 != 2
                                )
                            ) {
                                // The three values are gathered first and then handed to i0_2.b in
                                // the order icon, string, null, tint, so changing argument
                                // positions changes which value lands where. Both numeric
                                // identifiers are looked up through the composer.
                                val icon = f_2.i()
                                val tint = j_2.g(2131100733, composer)
                                val stringResource = i_2.x(2131951721, composer)
                                i0_2.b(
                                    icon,
                                    stringResource,
                                    null,
                                    tint,
                                    composer,
                                    0,
                                    4
                                )
                            } else {
                                composer.Q()
                            }
                        Unit
                    }
                    15 -> {
                            val scope = p1 as ie.a_2
                            // RegionsPresenter takes, as its fourth dependency, whatever instance
                            // the scope holds for app.state.SelectionState.
                            RegionsPresenter(
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<RegionInteractor>(RegionInteractor::class, null, null),
                                scope.a<UserModel>(UserModel::class, null, null),
                                scope.a<app.state.SelectionState>(app.state.SelectionState::class, null, null)
                            )
                    }
                    16 -> {
                            val scope = p1 as ie.a_2
                            // RequisitesPresenter is the smallest presenter here, with three
                            // dependencies resolved by class.
                            RequisitesPresenter(
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<RequisitesInteractor>(RequisitesInteractor::class, null, null),
                                scope.a<C3.g_2>(C3.g_2::class, null, null)
                            )
                    }
                    17 -> {
                            val scope = p1 as ie.a_2
                            // RespondSectionPresenter is the only presenter here that resolves
                            // C3.d_2 alongside C3.g_2.
                            RespondSectionPresenter(
                                scope.a<Z4.a_2>(Z4.a_2::class, null, null),
                                scope.a<PaymentInteractor>(PaymentInteractor::class, null, null),
                                scope.a<C3.d_2>(C3.d_2::class, null, null),
                                scope.a<C3.g_2>(C3.g_2::class, null, null),
                                scope.a<RespondSectionInteractor>(RespondSectionInteractor::class, null, null)
                            )
                    }
                    18 -> {
                            val scope = p1 as ie.a_2
                            // The base argument is put together from three parts: a
                            // scheme-and-label prefix, the String bound under the domain
                            // qualifier, and a trailing slash. The branches using String.format
                            // add no trailing slash, so only this client's base ends with one. The
                            // HTTP client, converter list and call-adapter factory come from the
                            // scope by class, and the result is cast to ServicesApiNew.
                            j3.b_2.a(
                                ServicesApiNew::class.java,
                                e_2.r("https://api.", scope.a<String>(
                                    String::class, fe.b_2("domain"), null
                                ), "/"),
                                scope.a<Lc.M_2>(Lc.M_2::class, null, null),
                                scope.a<List<*>>(List::class, null, null),
                                scope.a<CallAdapter.Factory>(CallAdapter.Factory::class, null, null)
                            ) as ServicesApiNew
                    }
                    19 -> {
                            val scope = p1 as ie.a_2
                            // The host is formed as the fixed label, a dot, then the domain
                            // string, so changing the domain binding moves every client built this
                            // way. The other arguments are resolved exactly as in branch 18.
                            j3.b_2.a(
                                GeoApi::class.java,
                                String.format(
                                    "https://%s.%s",
                                    "geo.api",
                                    scope.a<String>(String::class, fe.b_2("domain"), null)
                                ),
                                scope.a<Lc.M_2>(Lc.M_2::class, null, null),
                                scope.a<List<*>>(List::class, null, null),
                                scope.a<CallAdapter.Factory>(CallAdapter.Factory::class, null, null)
                            ) as GeoApi
                    }
                    20 -> {
                            val scope = p1 as ie.a_2
                            // Identical to branch 19 except for the host label and the interface
                            // class, and the result is cast to ReviewApi.
                            j3.b_2.a(
                                ReviewApi::class.java,
                                String.format(
                                    "https://%s.%s",
                                    "review.api",
                                    scope.a<String>(String::class, fe.b_2("domain"), null)
                                ),
                                scope.a<Lc.M_2>(Lc.M_2::class, null, null),
                                scope.a<List<*>>(List::class, null, null),
                                scope.a<CallAdapter.Factory>(CallAdapter.Factory::class, null, null)
                            ) as ReviewApi
                    }
                    21 -> {
                            val scope = p1 as ie.a_2
                            // Same construction again with its own host label, with the result
                            // cast to UserApi.
                            j3.b_2.a(
                                UserApi::class.java,
                                String.format(
                                    "https://%s.%s",
                                    "user.api",
                                    scope.a<String>(String::class, fe.b_2("domain"), null)
                                ),
                                scope.a<Lc.M_2>(Lc.M_2::class, null, null),
                                scope.a<List<*>>(List::class, null, null),
                                scope.a<CallAdapter.Factory>(CallAdapter.Factory::class, null, null)
                            ) as UserApi
                    }
                    22 -> {
                            val scope = p1 as ie.a_2
                            // Three inputs come from the scope: h and w_2 by class, and the List
                            // under the interceptors qualifier, which differs from the unqualified
                            // List that the API-client branches resolve.
                            val cache = scope.a<h>(h::class, null, null)
                            val builder = Lc.L_2()
                            val cookieJar = scope.a<w_2>(w_2::class, null, null)
                            val interceptors = scope.a<List<*>>(
                                List::class, fe.b_2("interceptors"), null
                            )
                            // 30 second timeout
                            builder.x = Mc.e_2.b(30L)
                            // The flag is read from the DEBUG preferences in private mode (0) and
                            // defaults to false when the key is absent; here it is used only in
                            // the log message below.
                            val isResponseCacheAvailable =
                                u0_2.f(scope).getSharedPreferences(
                                    "DEBUG",
                                    0
                                ).getBoolean("IS_RESPONSE_CACHE_AVAILABLE", false)
                            val logger = Xe.d_2.a
                            logger.l("CACHE_LOGS")
                            logger.a("provideHttpRequester: $isResponseCacheAvailable")
                            // The resolved cache and cookie jar are stored on the builder before
                            // the interceptors are added, and the client is built only after all
                            // of them are set.
                            builder.l = cache
                            builder.k = cookieJar
                            for (interceptor in interceptors) {
                                // Each list element is cast to Lc.G_2 as it is added, so a single
                                // element of another type throws and stops the client being built.
                                // Interceptors are added in list order.
                                builder.a(interceptor as Lc.G_2)
                            }
                            // A new client is built from the builder on each invocation of this
                            // branch.
                            Lc.M_2(builder)
                    }
                    23 -> {
                            val scope = p1 as ie.a_2
                            // The cookie cache and the persistor are created fresh, then attached
                            // to the jar returned by k3.a_2 through its fields b and c before any
                            // cookie is loaded.
                            val cache = SetCookieCache()
                            val context = u0_2.f(scope)
                            val persistor = SharedPrefsCookiePersistor(context)
                            u0_2.f(scope)
                            val cookieJar: PersistentCookieJar = k3.a_2()
                            cookieJar.b = cache
                            cookieJar.c = persistor
                            val preferences: SharedPreferences = persistor.a
                            // The list is sized to the number of stored preference entries, which
                            // is also the largest number of cookies that can be loaded.
                            val cookies = ArrayList<Lc.u_2>(preferences.all.size)
                            for (entry in preferences.all.entries) {
                                // Every stored value is treated as a hex string; an entry whose
                                // value is not a String makes this cast throw.
                                val encodedCookie = entry.value as String
                                SerializableCookie()
                                // Two hex characters make one byte, so a 16-character value gives
                                // an 8-byte array. The loop reads characters in pairs, which
                                // assumes an even length.
                                val bytes = ByteArray(encodedCookie.length / 2)
                                // Hex-decode the serialized cookie.
                                var i = 0
                                while (i < encodedCookie.length) {
                                    // The first character of a pair is the high nibble and the
                                    // second the low one; for the pair "4a", digit('4') = 4
                                    // shifted left by 4 gives 64, plus digit('a') = 10, giving 74.
                                    bytes[i / 2] = (
                                        Character.digit(
                                            encodedCookie[i + 1],
                                            16
                                        ) + (Character.digit(
                                            encodedCookie[i],
                                            16
                                        ) shl 4)
                                    ).toByte()
                                    i += 2
                                }
                                val byteArrayInputStream =
                                    ByteArrayInputStream(bytes)
                                var objectInputStream: ObjectInputStream? = null
                                var cookie: Lc.u_2? = null
                                // The decoded bytes are read back as a SerializableCookie, and its
                                // field a supplies the cookie to keep.
                                try {
                                    objectInputStream =
                                        ObjectInputStream(byteArrayInputStream)
                                    cookie =
                                        (objectInputStream.readObject() as SerializableCookie).a
                                } catch (e: IOException) {
                                    // An IOException or ClassNotFoundException is logged, and
                                    // cookie stays null, so that entry is dropped while the
                                    // remaining entries still load.
                                    Log.d(
                                        "SerializableCookie",
                                        "IOException in decodeCookie",
                                        e
                                    )
                                } catch (e: ClassNotFoundException) {
                                    Log.d(
                                        "SerializableCookie",
                                        "ClassNotFoundException in decodeCookie",
                                        e
                                    )
                                } finally {
                                    // The stream is closed in finally whether reading succeeded or
                                    // not; it can still be null if the ObjectInputStream
                                    // constructor threw, hence the safe call.
                                    try {
                                        objectInputStream?.close()
                                    } catch (e: IOException) {
                                        Log.d(
                                            "SerializableCookie",
                                            "Stream not closed in decodeCookie",
                                            e
                                        )
                                    }
                                }
                                // Only cookies that decoded without error reach the cache.
                                if (cookie != null) cookies.add(cookie)
                            }
                            // All decoded cookies are handed to the cache in one call, after the
                            // loop, before the jar is returned.
                            cache.b(cookies)
                            cookieJar
                    }
                    24 -> {
                            val scope = p1 as ie.a_2
                            // The cache is built on a folder named http-cache inside the cache
                            // directory of the object returned by u0_2.f(scope).
                            h(
                                File(
                                    u0_2.f(scope).getCacheDir(),
                                    "http-cache"
                                )
                            )
                    }
                    25 -> {
                            val scope = p1 as ie.a_2
                            // Eight entries are added in a fixed order: five come from the scope
                            // and three are built here. Whoever iterates the list sees them in
                            // this order.
                            ArrayList<Any?>().apply {
                                add(scope.a<Any?>(
                                    Lc.G_2::class, fe.b_2("UpdateApp"), null
                                ))
                                add(scope.a<Any?>(z3.a_2::class, null, null))
                                add(scope.a<Any?>(
                                    Lc.G_2::class, fe.b_2("authenticationInterceptor"), null
                                ))
                                add(scope.a<Any?>(
                                    Lc.G_2::class, fe.b_2("captchaInteractor"), null
                                ))
                                // This entry is built directly rather than resolved, unlike the
                                // z3.a_2 instance added two lines above.
                                add(z3.a_2(2))
                                add(
                                    Nc.b_2(
                                        3,
                                        u0_2.f(scope)
                                    )
                                )
                                // The object resolved here supplies the LogMessage adapter, which
                                // is wrapped in TaggedHolder with tag 24 and passed to
                                // LoggingInterceptor.
                                val moshi = scope.a<com.squareup.moshi.G_2>(
                                    com.squareup.moshi.G_2::class, null, null
                                )
                                T4.b_2.a
                                val adapter = moshi.a(LogMessage::class.java)
                                add(
                                    LoggingInterceptor(
                                        TaggedHolder(24, adapter)
                                    )
                                )
                                // The interceptor bound under the siteRulesInterceptor qualifier
                                // is appended last, after the logging interceptor.
                                add(scope.a<Any?>(
                                    Lc.G_2::class, fe.b_2("siteRulesInterceptor"), null
                                ))
                            }
                    }
                    26 -> {
                            val scope = p1 as ie.a_2
                            // The domain is read from the DOMAIN_PREFERENCES file in private mode
                            // (0).
                            val sharedPreferences = u0_2.f(scope).getSharedPreferences("DOMAIN_PREFERENCES", 0)
                            // The fallback is applied twice: getString uses it when the key is
                            // absent, and the elvis operator covers a null coming back. Either way
                            // the branch returns a non-null String.
                            sharedPreferences.getString("DOMAIN", "portal.example") ?: "portal.example"
                    }
                    27 -> {
                            val scope = p1 as ie.a_2
                            // Built like branches 19 to 21 with its own host label, and the result
                            // is cast to ServicesApi.
                            j3.b_2.a(
                                ServicesApi::class.java,
                                String.format(
                                    "https://%s.%s",
                                    "s.api",
                                    scope.a<String>(String::class, fe.b_2("domain"), null)
                                ),
                                scope.a<Lc.M_2>(Lc.M_2::class, null, null),
                                scope.a<List<*>>(List::class, null, null),
                                scope.a<CallAdapter.Factory>(CallAdapter.Factory::class, null, null)
                            ) as ServicesApi
                    }
                    28 -> {
                            val scope = p1 as ie.a_2
                            // The lazy wrapper is created and read at once, so the initializer
                            // from ProvidersDispatcher(11, scope) runs on every invocation of this
                            // branch, and its result must be an AuthenticationModel.
                            val authManager = (lazy(
                                LazyThreadSafetyMode.SYNCHRONIZED,
                                ProvidersDispatcher(11, scope)
                            ).value as AuthenticationModel).authManager
                            // The userApi field of authManager must hold a Lazy whose value is an
                            // AuthenticationApi; reading value here forces it to initialize if it
                            // has not yet.
                            val userApi = (authManager.userApi as Lazy<*>).value as AuthenticationApi
                            // The interceptor receives both the manager and the API object,
                            // created here on every call.
                            AccessTokenInterceptor(authManager, userApi)
                    }
            else -> {
                            // Any arity not matched above, negative or above 28 included, builds a
                            // z3.b_2 from the object returned by u0_2.f(scope) and the resolved
                            // com.squareup.moshi.G_2 instance.
                            val scope = p1 as ie.a_2
                            z3.b_2(
                                u0_2.f(scope),
                                scope.a<com.squareup.moshi.G_2>(
                                    com.squareup.moshi.G_2::class, null, null
                                )
                            )
                    }
        }
}
