package by.dorrinix.sm

import android.accounts.Account
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reviews.ReviewFilterOption
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.interactor.ProfileInteractor
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderActivity
import org.koin.core.Koin
import org.koin.mp.KoinPlatformTools
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

/* What the app's tests share: the app's Koin, a signed-in user, the main looper run until a condition, a screen's texts. */

/** The app's own Koin (OnlinerApplication started it). */
fun appKoin(): Koin = KoinPlatformTools.defaultContext().get()

/**
 * Signs [user] in the way a finished sign-in leaves the app (AuthRepository.completeAuthentication): the stand-in opens
 * a session, and the app's AuthManager (the one its session store AuthSessionStore holds) keeps it in the user's system
 * account with the user's data; then the app loads the user's profile (ProfileInteractor, as the splash does), which the
 * screens read from ProfileStore — unless [loadProfile] is false (a test of the app's own loading).
 */
fun signIn(user: BackendState.User, loadProfile: Boolean = true): BackendState.Session {
    val session = StandInBackend.state.signIn(user)
    val manager = appKoin().get<AuthManager>()
    manager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
    val account = Account(user.email, manager.accountType())
    manager.accountManager.setUserData(account, "id", user.id.toString())
    manager.accountManager.setUserData(account, "email", user.email)
    user.phone?.let { manager.accountManager.setUserData(account, "phone", it) }
    if (loadProfile) appKoin().get<ProfileInteractor>().observeProfile().blockingFirst()
    return session
}

/** An active task of [customer]'s in [section], in a town ([town]), due tomorrow, held by the stand-in. */
fun taskOf(customer: BackendState.User, title: String, section: Int, town: Long = 101): BackendState.Task {
    val state = StandInBackend.state
    return BackendState.Task(
        state.nextId(), customer.id, section, title, "$title, описание", mapOf("amount" to "50", "currency" to "BYN"),
        mapOf("geo_town_id" to town), null, Date(System.currentTimeMillis() + 86_400_000), emptyList(), emptyList()
    ).also { synchronized(state) { state.tasks.add(it) } }
}

/** Runs the main looper until [done] holds or [millis] pass (the requests run on other threads); says whether it holds. */
fun idleUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** Every text a shown TextView under [view] shows. */
fun texts(view: View): List<String> {
    if (view.visibility != View.VISIBLE) return emptyList()
    val own = if (view is TextView) listOf(view.text.toString()) else emptyList()
    if (view !is ViewGroup) return own
    return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
}

/** The first list (RecyclerView) under [group]. */
fun findList(group: ViewGroup): RecyclerView? = findFirst(group)

/** The first [T] under [group], depth first. */
inline fun <reified T : View> findFirst(group: ViewGroup): T? = findFirst(group) { it is T } as T?

fun findFirst(group: ViewGroup, match: (View) -> Boolean): View? {
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (match(child)) return child
        if (child is ViewGroup) findFirst(child, match)?.let { return it }
    }
    return null
}

/** Lays [view] out as a 1080-wide screen of [height] (Robolectric lays no window out), so its rows are made. */
fun layOut(view: View, height: Int = 1920) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, height)
}

/** Taps [view] as a user can: it must be shown and enabled ([why] says otherwise). */
fun tap(view: View, why: String = "not shown and enabled: $view") {
    if (!(view.isShown && view.isEnabled)) throw AssertionError(why)
    view.performClick()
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

/** Orders [profile]'s reviews as a user does: its order button, then [option]'s row on the order screen, whose result the profile gets. */
fun orderReviews(profile: ProfileActivity, option: ReviewFilterOption) {
    profile.filterOrder.performClick()
    val pick = shadowOf(profile).nextStartedActivityForResult.intent
    val order = Robolectric.buildActivity(ReviewsOrderActivity::class.java, pick).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    order.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(option.ordinal)!!.itemView.performClick()
    shadowOf(profile).receiveResult(pick, shadowOf(order).resultCode, shadowOf(order).resultIntent)
}
