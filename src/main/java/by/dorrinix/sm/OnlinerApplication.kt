/*
 * Application entry point that wires the app's services at startup. attachBaseContext installs
 * MultiDex and reads the AGConnect options from assets. onCreate then starts Koin and sets up, in
 * sequence, authentication and VK ID, push token sending, the analytics user, the app context,
 * activity lifecycle tracking, payments, a second Firebase app, and the Centrifuge backend, and
 * finally binds SubscriptionService. The services come from lazies built with KoinServiceProvider,
 * and each is resolved on its first read. onLowMemory and onTerminate run the same teardown: they
 * dispose the session-event observer and unbind the service if it is bound.
 */
package by.dorrinix.sm

import adapters.DateAdapter
import android.app.Application
import android.content.Context
import android.content.Intent
import setup.CentrifugeSetup.CentrifugeConfig as n0_2
import androidx.datastore.preferences.protobuf.q0_2
import androidx.multidex.MultiDex
import appcontext.AppContext
import app.lifecycle2.ActivityLifecycleTracker
import application.ApplicationListener
import application.KoinModulesDeclaration
import app.lifecycle2.KoinServiceProvider
import app.lifecycle2.SessionClearConsumer
import appsettings.AppContextConfig
import auth.AuthenticationScreenKt
import authentication.config.GoogleAuthConfig
import authentication.config.OnlinerAuthenticationConfig
import by.dorrinix.authentication.AccountsUpdateHandler
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthenticationText
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.fcm.FcmTokenSender
import by.dorrinix.authentication.feature.auth_sheet.AuthenticationSheetActivity
import by.dorrinix.centrifuge.core.backend.Backend
import by.dorrinix.sm.core.analytics.AnalyticsTracker
import by.dorrinix.sm.core.analytics.AnalyticsTracker2
import by.dorrinix.sm.core.model.AuthSessionStore as SessionStore
import by.dorrinix.sm.core.interactor.CountersInteractor
import session.SessionData
import by.dorrinix.sm.feature.router.registration.RegistrationRouterActivity
import by.dorrinix.sm.feature.splash.SplashActivity
import by.dorrinix.sm.service.SubscriptionService
import centrifugemodels.CentrifugeAdapters
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.crossfade
import com.google.firebase.sessions.b0_2
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.vk.id.VKID
import initializer.ContextInitializer
import io.reactivex.rxjava3.internal.observers.k
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.Dispatchers
import logging.Logger3Holder
import loggers.NetworkLoggerProvider
import app.network2.NetworkClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import payment.PaymentInteractorHolder
import paymentconfig.PaymentConfig
import payments.PaymentBackend
import r9.h
import rx.RxHelpers
import rxfunctions.RxFunctions
import serialization.SerializationRegistry
import setup.CentrifugeSetup as UiHelpers

/**
 * Implements Coil's SingletonImageLoader.Factory, so Coil calls newImageLoader to build the
 * process-wide loader the first time the singleton is requested.
 */
open class OnlinerApplication : Application(), SingletonImageLoader.Factory {

    companion object {
        const val defaultCode = 0

        /** The app of a context (a screen's application). */
        @JvmStatic
        fun get(context: Context): OnlinerApplication = context.applicationContext as OnlinerApplication
    }

    var isStarted = false

    /** Set once a screen opened the sign-in at the start (the legacy start screen). */
    var isLoginShown = false
    /**
     * Guards unbindService in onLowMemory and onTerminate, and both reset it after unbinding, so a
     * second call does not unbind a connection that is no longer bound, which Android rejects with
     * IllegalArgumentException.
     */
    var isServiceBound = false

    /**
     * Holds the session-event observer created in onCreate so it can be disposed later; it is null
     * until onCreate assigns it, and both teardown methods check for that.
     */
    var subscription: k? = null

    /**
     * Each lazy gets its value from a KoinServiceProvider built with this application and a
     * distinct index; SYNCHRONIZED means the first read from any thread runs the provider once
     * under a lock, and later reads return the cached value. Values are typed Any? and cast where
     * they are used, so a wrong type fails with ClassCastException at that cast.
     */
    val authManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 1))
    val accountManager: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 2))
    val authSessionStore: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 3))
    val userTracker: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 4))

    init {
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 5))
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 6))
    }

    val apiKey: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 7))
    val analyticsTrackers: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 8))
    /**
     * Unlike the others, this one is resolved through AuthenticationScreenKt with the "domain"
     * qualifier; onCreate casts its value to String for the auth, app context, payment and
     * Centrifuge configs.
     */
    val domain: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationScreenKt(this, named("domain"), 2))
    val sitePrefs: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinServiceProvider(this, 0))

    // The lazies above under the names the lifecycle callbacks read them by.
    @Suppress("UNCHECKED_CAST")
    val authLazy: Lazy<CountersInteractor> get() = authManager as Lazy<CountersInteractor>
    /**
     * These casts are unchecked because of generic erasure: a mismatched element type is not
     * caught here, only when the value is read and used as the declared type.
     */
    @Suppress("UNCHECKED_CAST")
    val sessionDataLazy: Lazy<SessionData> get() = accountManager as Lazy<SessionData>
    @Suppress("UNCHECKED_CAST")
    val crashReporterLazy: Lazy<UserTracker> get() = userTracker as Lazy<UserTracker>

    /**
     * The same instance must be passed to bindService and to unbindService, which is why it is
     * kept as a field.
     */
    val serviceConnection = b0_2(1, this)

    val lifecycleCallbacks = ActivityLifecycleTracker(this)

    /**
     * crossfade(200) gives each image this loader loads a 200 ms fade-in.
     */
    override fun newImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .crossfade(200)
            .build()
    }

    /**
     * MultiDex must be installed before any class from a secondary dex is touched, so it runs
     * first. The AGConnect options come after it because assets can only be read once the base
     * context is attached.
     */
    override fun attachBaseContext(base: Context) {
        attachWithMultiDex(base)

        val inputStream = assets.open("agconnect-services.json")
        val builder = AGConnectOptionsBuilder()
        builder.setInputStream(inputStream)
        builder.build(this)
    }

    fun attachWithMultiDex(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Koin has to start before anything uses GlobalContext, as VKID.init below does;
        // GlobalContext.get() throws IllegalStateException when Koin is not started.
        startKoin(KoinModulesDeclaration(0, this))

        val logger = Logger3Holder.logger
        logger.plant(NetworkLoggerProvider.instance.value)

        val applicationKey = getString(R.string.online_auth_key)
        // The first reads of the apiKey and domain lazies happen here. The trackers list taken
        // from AnalyticsTracker2 is the same source the payment config uses below.
        val authenticationConfig = OnlinerAuthenticationConfig(
            title = getString(R.string.emoji_registration_alert_auth),
            applicationKey = applicationKey,
            client = apiKey.value as NetworkClient,
            domain = domain.value as String,
            googleAuthConfig = GoogleAuthConfig(getString(R.string.google_client_id)),
            sessionClearConsumer = SessionClearConsumer(this, 0),
            trackers = (analyticsTrackers.value as AnalyticsTracker2).trackers,
            registrationLink = getString(R.string.registration_link),
            authenticationText = AuthenticationText(
                authenticationTitle = getString(R.string.title_auth_text),
                authenticationDescription = getString(R.string.description_auth_text)
            )
        )

        // Must be assigned before AuthConfig.config is read for enableLogging a few lines below.
        AuthConfig.config = authenticationConfig

        // Resolves the VK ID provider before the SDK is initialised
        AuthConfig.vkIdProvider
        VKID.init(GlobalContext.get().get<Context>())
        org.slf4j.helpers.f_2.d = AuthConfig.config.enableLogging

        AuthConfig.events.setUpdateHandler(AccountsUpdateHandler(AuthConfig.events))

        val fcmTokenSender: FcmTokenSender = AuthConfig.sender
        // Sends only when the IS_TOKEN_SEND preference is false or missing (getBoolean defaults to
        // false) and a last token exists. For example, a stored token with no flag saved is sent,
        // while a null token skips the call whatever the flag says.
        if (!fcmTokenSender.preferencesStore.preferences.getBoolean("IS_TOKEN_SEND", false) &&
            fcmTokenSender.authStore.getLastToken() != null
        ) {
            fcmTokenSender.send()
        }

        // With no signed-in user, setUser is skipped and the tracker is left untouched.
        val currentUser: User? = (authSessionStore.value as SessionStore).user
        if (currentUser != null) {
            (userTracker.value as UserTracker).setUser(currentUser)
        }

        ContextInitializer.initialize(this)

        // The observer pairs a SessionClearConsumer with RxFunctions.errorConsumer and is stored
        // in subscription so the teardown methods can dispose it.
        val observer = k(SessionClearConsumer(this, 1), RxFunctions.errorConsumer)
        (authSessionStore.value as SessionStore).events.subscribe(observer)
        subscription = observer

        val contextDomain = domain.value as String
        val contextClient = apiKey.value as NetworkClient
        AppContext.instance = AppContextConfig(
            this,
            getString(R.string.auth_touch),
            contextDomain,
            contextClient
        )

        val callback = lifecycleCallbacks
        // All three activity names go into excludedActivities before
        // registerActivityLifecycleCallbacks, so the set is complete when the first callback
        // arrives.
        callback.excludedActivities.add(SplashActivity::class.java.name)
        callback.excludedActivities.add(RegistrationRouterActivity::class.java.name)

        (sitePrefs.value as SessionStore).events

        ArrayList<String>().apply {
            add(AuthenticationSheetActivity::class.java.name)
        }.toCollection(callback.excludedActivities)

        registerActivityLifecycleCallbacks(callback)

        q0_2.b = SessionClearConsumer(this, 2)

        r9.f_2.g(this)

        val paymentDomain = domain.value as String
        val paymentClient = apiKey.value as NetworkClient
        val paygateApplicationId = getString(R.string.paygate_application_id)
        // trackers.first() throws NoSuchElementException on an empty list, and the cast fails if
        // the first element is not an AnalyticsTracker; payments get only that first tracker.
        PaymentInteractorHolder.config = PaymentConfig(
            this,
            paymentDomain,
            paymentClient,
            paygateApplicationId,
            (analyticsTrackers.value as AnalyticsTracker2).trackers.first() as AnalyticsTracker
        )

        val paymentMoshi = PaymentInteractorHolder.moshi()
        // An existing PaymentBackend is kept, and one is built here only when the instance is
        // null.
        if (PaymentBackend.instance == null) {
            PaymentBackend.instance = PaymentBackend(paymentClient, paymentMoshi)
        }

        logger.log("Package = $packageName")

        // Separate Firebase app used by the payment gateway
        r9.f_2.g(this)
        c8.v_2.d(paygateApplicationId, "ApplicationId must be set.")
        val paygateApiKey = getString(R.string.paygate_api_key)
        c8.v_2.d(paygateApiKey, "ApiKey must be set.")
        val paygateProjectId = getString(R.string.paygate_project_id)
        r9.f_2.h(
            this,
            "paygate",
            h(paygateApplicationId, paygateApiKey, null, null, null, null, paygateProjectId)
        )

        ContextInitializer.initialize(this)

        val centrifugeDomain = domain.value as String
        val centrifugeClient = apiKey.value as NetworkClient
        UiHelpers.config = n0_2(this, centrifugeClient, centrifugeDomain)

        val centrifugeSerializationRegistry = SerializationRegistry(2)
        // Date fields use DateAdapter wrapped by nullSafe, so null values pass through without
        // reaching DateAdapter; the other Centrifuge types come from the factory added next.
        centrifugeSerializationRegistry.register(Date::class.java, DateAdapter(0).nullSafe())
        centrifugeSerializationRegistry.add(CentrifugeAdapters.factory)
        val centrifugeMoshi = com.squareup.moshi.G_2(centrifugeSerializationRegistry)
        // As with PaymentBackend, an existing Backend is kept. The cast below succeeds because
        // instance is non-null after this check, whichever branch ran.
        if (Backend.instance == null) {
            Backend.instance = Backend(centrifugeClient, centrifugeMoshi, Dispatchers.IO)
        }
        UiHelpers.backend = Backend.instance as Backend

        // Flag 1 is Context.BIND_AUTO_CREATE, which creates SubscriptionService if it is not
        // already running, for as long as the binding lasts.
        bindService(
            Intent(this, SubscriptionService::class.java),
            serviceConnection,
            1
        )

        (authSessionStore.value as SessionStore).authManager.accountsUpdateListeners.add(ApplicationListener(this))
    }

    /**
     * Runs the same teardown as onTerminate: it disposes the observer and unbinds only if the
     * service is bound.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        subscription?.let {
            RxHelpers.dispose(it)
        }
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        subscription?.let {
            RxHelpers.dispose(it)
        }
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }
}
