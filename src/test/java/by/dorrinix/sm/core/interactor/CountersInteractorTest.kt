package by.dorrinix.sm.core.interactor

import android.app.Application
import android.content.Context
import app.events.NotificationReceiveEvent
import app.events.UpdateCountersEvent
import app.network2.NetworkClient
import app.state.CountersHolder
import app.state.ProfileStore
import authentication.config.standInAuthConfig
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.backend.BackendErrorMapper2
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.SeenOfferTasksStore
import by.dorrinix.sm.core.model.SeenProposalEvent
import by.dorrinix.sm.core.model.SeenProposalsStore
import by.dorrinix.sm.core.model.SeenTasksStore
import by.dorrinix.sm.core.model.ServicesNewDependencies
import by.dorrinix.sm.core.model.TaskSeenEvent
import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import eventbus.EventBus
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import schedulers.SchedulerProvider
import standin.backend.BackendState
import standin.backend.StandInBackend

/**
 * The counters poll: a signed-in user's counters come from GET /counters with the session's token, are kept in the
 * counters holder and posted on the bus; a counters notification polls again, other notifications don't; an offer
 * marked seen is reported and stops counting; counters the backend refuses are dropped; without an account no request
 * is made.
 */
@RunWith(RobolectricTestRunner::class)
class CountersInteractorTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var domain: String
    private lateinit var retrofit: Retrofit
    private lateinit var servicesApi: ServicesApi
    private lateinit var interactor: CountersInteractor
    /**
     * The interactor writes the counters it reads here, and the assertions read them back; JUnit
     * makes a new test instance for each test, so each test starts with an empty holder.
     */
    private val holder = CountersHolder()
    /**
     * A thread-safe list, because events can be added on the thread that posts them while the test
     * thread reads the list.
     */
    private val posted = CopyOnWriteArrayList<UpdateCountersEvent>()

    @Before
    fun start() {
        domain = StandInBackend.start(application)
        AuthConfig.config = standInAuthConfig(domain, OkHttpClient() as NetworkClient)
        // Adds an AuthManager to the running Koin; stop() stops Koin afterwards.
        loadKoinModules(module { single { AuthManager(application) } })
        // Needs the URI adapter and a null-safe RFC 3339 Date adapter so that profile and counters
        // responses parse.
        val moshi = Moshi.Builder().add(UriAdapter()).add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).build()
        // The trailing slash in the base URL is needed for Retrofit to resolve the API's relative
        // paths under the s.api host.
        retrofit = Retrofit.Builder()
            .baseUrl("https://s.api.$domain/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(xe.g_2())
            .build()
        servicesApi = retrofit.create(ServicesApi::class.java)
        // Keeps only UpdateCountersEvent, so posted shows exactly what was broadcast as counters.
        EventBus.subject.subscribe { event -> if (event is UpdateCountersEvent) posted.add(event) }
    }

    @After
    fun stop() {
        // Either disposable may be null, hence the safe calls; disposing stops ticks and the
        // notification listener from running into the next test.
        interactor.pollDisposable?.dispose()
        interactor.eventDisposable?.dispose()
        stopKoin()
    }

    private lateinit var session: AuthSessionStore
    private lateinit var profileInteractor: ProfileInteractor
    private lateinit var storage: PreferenceStore

    private fun counters(signedIn: BackendState.User?) {
        session = AuthSessionStore()
        val profiles = ProfileStore()
        if (signedIn != null) {
            val tokens = StandInBackend.state.signIn(signedIn)
            session.authManager.saveAccount(signedIn.email, tokens.refreshToken, UserRefreshCredentials(tokens.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
            // blockingGet runs the request on the test thread, so the profile is in the store
            // before the interactor is built.
            profiles.profile = servicesApi.profile(signedIn.id, "status_info").blockingGet() as Profile
        }
        val errors = BackendErrorMapper2()
        val dependencies = ServicesNewDependencies(servicesApi, retrofit.create(ServicesApiNew::class.java), errors)
        profileInteractor = ProfileInteractor(dependencies, session, profiles, errors)
        // The seen stores, here and in the offers test, keep their state in this one named
        // preferences file.
        storage = PreferenceStore(application.getSharedPreferences("counters-test", Context.MODE_PRIVATE))
        val schedulers = SchedulerProvider()
        interactor = CountersInteractor(
            session, servicesApi,
            SeenTasksStore(session, profileInteractor, servicesApi, storage, errors, schedulers),
            SeenProposalsStore(session, profileInteractor, servicesApi, storage, errors, schedulers),
            holder, schedulers, profiles, errors,
        )
    }

    /** Polls as the screens do (each poll pushes one tick) until the counters arrive or [millis] pass. */
    private fun pollFor(millis: Long) {
        val until = System.currentTimeMillis() + millis
        // Stops as soon as the holder has counters. At 200 ms a round, 10,000 ms allows about 50
        // polls and 1,500 ms about 8; for refused or missing accounts the loop simply runs out its
        // time.
        while (holder.counters == null && System.currentTimeMillis() < until) {
            interactor.poll()
            Thread.sleep(200)
        }
    }

    @Test
    fun aSignedInUsersCountersAreKeptAndPosted() {
        val state = StandInBackend.state
        val executor = state.addUser("counted.executor@example.test", "secret-4", "Counted Executor")
        val customer = state.addUser("offering.customer@example.test", "secret-5", "Offering Customer")
        // The task is offered to the executor and nobody has seen it, so the executor's offers
        // count should be 1.
        state.tasks.add(
            BackendState.Task(state.nextId(), customer.id, null, "Fix the roof", "", null, null, null, Date(), emptyList(), emptyList())
                .apply { offeredTo.add(executor.id) }
        )
        counters(executor)

        pollFor(10_000)

        assertEquals(1, holder.counters?.executor?.offers)
        // The identity check proves that the broadcast event carries the same object the holder
        // keeps, not a copy.
        assertTrue(posted.any { it.counters === holder.counters })
    }

    @Test
    fun anOfferSeenOnTheOffersScreenStopsCounting() {
        val state = StandInBackend.state
        val executor = state.addUser("seeing.executor@example.test", "secret-7", "Seeing Executor")
        val customer = state.addUser("offering.again@example.test", "secret-8", "Offering Again")
        val task = BackendState.Task(state.nextId(), customer.id, null, "Paint the fence", "", null, null, null, Date(), emptyList(), emptyList())
            .apply { offeredTo.add(executor.id) }
        state.tasks.add(task)
        counters(executor)
        // A separate offers store, built on the same session and preference file the interactor's
        // stores use.
        val offers = SeenOfferTasksStore(session, profileInteractor, servicesApi, storage, BackendErrorMapper2(), SchedulerProvider())
        // The screen's account is the session's user (the account keeps its id).
        session.authManager.accountManager.setUserData(session.authManager.getAccount(), "id", executor.id.toString())

        // The event only queues the id, so the loop waits up to 5 s until the store has recorded
        // it; sync then reports the ids and gives the state after reporting.
        offers.relay.accept(TaskSeenEvent(task.id))
        val until = System.currentTimeMillis() + 5_000
        while (offers.getUserSeenSet(offers.currentState() as Map<Long, CopyOnWriteArraySet<Long>>).isNullOrEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        val synced = offers.sync(offers.currentState()).blockingGet() as Map<Long, CopyOnWriteArraySet<Long>>

        assertTrue(executor.id in task.seenBy)
        // After a successful sync the user's pending seen set is empty, and the backend marked the
        // task seen by the executor.
        assertTrue(offers.getUserSeenSet(synced).isNullOrEmpty())
        pollFor(10_000)
        // The backend leaves seen offers out of the count, so a new poll reads 0 offers.
        assertEquals(0, holder.counters?.executor?.offers)
    }

    @Test
    fun aProposalSeenOnTheTaskPageIsReportedByThePollAndStopsCounting() {
        val state = StandInBackend.state
        val customer = state.addUser("reading.customer@example.test", "secret-11", "Reading Customer")
        val executor = state.addUser("proposing.executor@example.test", "secret-12", "Proposing Executor")
        val task = BackendState.Task(state.nextId(), customer.id, null, "Tile the bath", "", null, null, null, Date(), emptyList(), emptyList())
        state.tasks.add(task)
        val proposal = BackendState.Proposal(state.nextId(), task.id, executor.id, "Tomorrow", mapOf("amount" to "40.00", "currency" to "BYN"))
        state.proposals.add(proposal)
        counters(customer)
        session.authManager.accountManager.setUserData(session.authManager.getAccount(), "id", customer.id.toString())
        // config is the proposals seen store the interactor reports from before each counters
        // request.
        val seen = interactor.config

        // The task page posts the proposal it showed; the poll reports the seen ids before it reads the counters.
        seen.relay.accept(SeenProposalEvent(proposal.id))
        val until = System.currentTimeMillis() + 5_000
        // Only waits for the id to be recorded; no sync is called here, so the report has to come
        // from pollFor's polls.
        while (seen.getUserSeenSet(seen.currentState() as Map<Long, CopyOnWriteArraySet<Long>>).isNullOrEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        pollFor(10_000)

        // The proposal reported as seen no longer counts, so the customer's comments fall to 0.
        assertTrue(proposal.isSeen)
        // The counters' "proposals" (unseen proposals) is what CustomerCounters reads as comments.
        assertEquals(0, holder.counters?.customer?.comments)
    }

    @Test
    fun aCountersNotificationPollsAgainOtherNotificationsDoNot() {
        val state = StandInBackend.state
        val executor = state.addUser("notified.executor@example.test", "secret-9", "Notified Executor")
        val customer = state.addUser("offering.twice@example.test", "secret-10", "Offering Twice")
        fun offer(title: String) = state.tasks.add(
            BackendState.Task(state.nextId(), customer.id, null, title, "", null, null, null, Date(), emptyList(), emptyList())
                .apply { offeredTo.add(executor.id) }
        )
        offer("Mow the lawn")
        counters(executor)
        pollFor(10_000)
        assertEquals(1, holder.counters?.executor?.offers)
        // Each tick asks once more 5 seconds later; those requests are over before the backend's counters change.
        Thread.sleep(6_000)
        // The second offer raises the backend's count to 2 only after the earlier ticks are over,
        // so a 2 can come only from a new poll.
        offer("Wash the windows")

        // A chat notification must not trigger a poll: 1.5 s later the holder still shows 1.
        EventBus.subject.onNext(NotificationReceiveEvent("service_market.chat.message"))
        Thread.sleep(1_500)
        assertEquals(1, holder.counters?.executor?.offers)

        // A counters notification polls again on its own, without pollFor, within the 3 s wait.
        EventBus.subject.onNext(NotificationReceiveEvent("service_market.counters.updated"))
        val until = System.currentTimeMillis() + 3_000
        while (holder.counters?.executor?.offers != 2 && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(2, holder.counters?.executor?.offers)
    }

    @Test
    fun countersTheBackendRefusesLeaveTheHolderEmpty() {
        val state = StandInBackend.state
        val executor = state.addUser("refused.executor@example.test", "secret-6", "Refused Executor")
        counters(executor)
        // The backend no longer knows the session's token: GET /counters answers 401.
        state.sessions.removeIf { it.userId == executor.id }

        // GET /counters answers 401, so nothing is stored and nothing is posted.
        pollFor(1_500)

        assertNull(holder.counters)
        assertTrue(posted.isEmpty())
    }

    @Test
    fun withoutAnAccountNoCountersAreRequested() {
        // With no saved account the interactor has no user to ask for, so the holder stays null
        // and nothing is posted.
        counters(null)

        pollFor(1_500)

        assertNull(holder.counters)
        assertTrue(posted.isEmpty())
    }
}
