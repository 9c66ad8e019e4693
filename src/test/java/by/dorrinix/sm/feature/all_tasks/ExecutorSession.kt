package by.dorrinix.sm.feature.all_tasks

import android.os.Looper
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

/** The executor screens' tests: a user signed in through the app's own session (its system account holds the tokens). */
object ExecutorSession {
    val state: BackendState get() = StandInBackend.state

    /** A customer with an active task in [section] (a town of [region]'s). */
    fun taskOf(customer: BackendState.User, title: String, section: Int, town: Long = 101): BackendState.Task =
        BackendState.Task(
            state.nextId(), customer.id, section, title, "$title, описание", mapOf("amount" to "50", "currency" to "BYN"),
            mapOf("geo_town_id" to town), null, Date(System.currentTimeMillis() + 86_400_000), emptyList(), emptyList()
        ).also { synchronized(state) { state.tasks.add(it) } }

    /**
     * Signs [user] in as a sign-in does: the session's tokens in the app's account, which keeps the user's id; then the
     * app loads the user's profile (ProfileInteractor, as the splash does), which the screens read from ProfileStore.
     */
    fun signIn(user: BackendState.User) {
        val tokens = state.signIn(user)
        val session = KoinJavaComponent.get<AuthSessionStore>(AuthSessionStore::class.java)
        val manager = session.authManager
        manager.saveAccount(user.email, tokens.refreshToken, UserRefreshCredentials(tokens.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        manager.accountManager.setUserData(manager.getAccount(), "id", user.id.toString())
        manager.accountManager.setUserData(manager.getAccount(), "email", user.email)
        KoinJavaComponent.get<ProfileInteractor>(ProfileInteractor::class.java).observeProfile().blockingFirst()
    }

    /** Runs the main looper until [done] holds or the deadline passes. */
    fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
