package by.dorrinix.sm.feature.buy_responds

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.model.AuthSessionStore
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

/** Signs [user] in through the app's session store, as a finished sign-in leaves it (the payment jobs' tests). */
fun signInThroughSessionStore(user: BackendState.User) {
    val tokens = StandInBackend.state.signIn(user)
    val manager = KoinJavaComponent.get<AuthSessionStore>(AuthSessionStore::class.java).authManager
    manager.saveAccount(user.email, tokens.refreshToken, UserRefreshCredentials(tokens.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
    AccountManager.get(RuntimeEnvironment.getApplication()).setUserData(Account(user.email, manager.accountType()), "id", user.id.toString())
}

/** Runs the main looper until [done] or [millis] pass; says whether [done] holds. */
fun idleUntil(millis: Long, done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(30)
    }
    return done()
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun findList(group: ViewGroup): RecyclerView? {
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (child is RecyclerView) return child
        if (child is ViewGroup) findList(child)?.let { return it }
    }
    return null
}
