package by.dorrinix.sm.feature.task

import android.accounts.Account
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.model.AuthSessionStore
import org.junit.Assert.fail
import org.koin.mp.KoinPlatformTools
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

/** The app's own Koin (OnlinerApplication started it). */
fun appKoin() = KoinPlatformTools.defaultContext().get()

/**
 * Signs [user] in the way a finished sign-in leaves the app: the stand-in opens a session, and the app's session store
 * (AuthSessionStore's AuthManager) keeps it in the user's system account with the user's data.
 */
fun signInAs(user: BackendState.User): BackendState.Session {
    val session = StandInBackend.state.signIn(user)
    val manager = appKoin().get<AuthSessionStore>().authManager
    manager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
    val account = Account(user.email, manager.accountType())
    manager.accountManager.setUserData(account, "id", user.id.toString())
    manager.accountManager.setUserData(account, "email", user.email)
    return session
}

/** Runs the main looper until [condition] holds, or fails after [millis]. */
fun waitUntil(what: String, millis: Long = 8_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Every text a visible TextView under [view] shows. */
fun visibleTexts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = if (view is TextView) listOf(view.text.toString()) else emptyList()
    if (view !is ViewGroup) return own
    return own + (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
}

/** Taps the row showing [text]: the nearest view from that text up that handles clicks. */
fun clickText(root: View, text: String) {
    fun find(view: View): TextView? {
        if (view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
    var view: View? = find(root) ?: throw AssertionError("no view shows \"$text\"")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    (view ?: throw AssertionError("nothing handles a tap on \"$text\"")).performClick()
}
