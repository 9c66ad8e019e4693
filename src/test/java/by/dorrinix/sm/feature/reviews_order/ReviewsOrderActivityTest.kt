/*
 * Robolectric tests of the reviews-order screen. One test starts the screen with the current order
 * under KEY_SORT and taps another order; the screen must finish with RESULT_OK and return the
 * tapped order under the same key. The other test goes through an executor's profile. It waits for
 * the reviews in their first order, moves the pager, and uses the order button through the shared
 * orderReviews helper. It then waits until the review ids come back lowest rated first. The
 * reviewsOf helper reads the ids straight from the Epoxy adapter's models.
 */
package by.dorrinix.sm.feature.reviews_order

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.reviews.ReviewFilterOption
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.orderReviews
import by.dorrinix.sm.signIn
import com.airbnb.epoxy.EpoxyControllerAdapter
import reviews.ReviewAboutExecutorModel_
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ReviewsOrderActivityTest {

    /**
     * The order of reviews: the order screen, opened as a review list opens it (KEY_SORT, the current order),
     * answers the order the user taps under the same key, and closes.
     */
    @Test
    fun theTappedOrderGoesBackToTheList() {
        // DATE_DESC stands for the order the calling list uses at the moment.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReviewsOrderActivity::class.java)
            .putExtra("KEY_SORT", ReviewFilterOption.DATE_DESC)
        val activity = Robolectric.buildActivity(ReviewsOrderActivity::class.java, intent).setup().get()
        // Idling the main looper lets the list lay out its rows before view holders are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // The row is picked by the enum's ordinal, which assumes the rows follow the declaration
        // order of ReviewFilterOption. If RATING_DESC were declared third, its ordinal 2 would
        // select the third row. The !! fails the test if that row was not laid out.
        list.findViewHolderForAdapterPosition(ReviewFilterOption.RATING_DESC.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(ReviewFilterOption.RATING_DESC, shadowOf(activity).resultIntent.getSerializableExtra("KEY_SORT"))
    }

    /**
     * The order button of an executor's reviews tab (the profile screen's) opens this screen; the order chosen there
     * lists the executor's reviews again in that order, each once.
     */
    @Test
    fun theProfilesOrderButtonReordersTheReviews() {
        val state = StandInBackend.state
        val executor = state.addExecutor("ordered.executor@example.test", "secret-1", listOf(11))
        val author = state.addUser("ordering.author@example.test", "secret-2", "Ordering Author")
        // The two reviews differ only in their marks, all 2 against all 5, so ordering by rating
        // has a single right answer.
        val low = BackendState.Review(state.nextId(), 0L, executor.id, "executor", author.id, "Late and sloppy", mapOf("quality" to 2, "politeness" to 2, "punctuality" to 2))
        val high = BackendState.Review(state.nextId(), 0L, executor.id, "executor", author.id, "Quick and neat", mapOf("quality" to 5, "politeness" to 5, "punctuality" to 5))
        synchronized(state) { state.reviews.addAll(listOf(low, high)) }
        signIn(state.addUser("ordering.viewer@example.test", "secret-3", "Ordering Viewer"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.Builder.createIntent(RuntimeEnvironment.getApplication(), true, executor.id))
            .setup().get()
        assertTrue("the newest first", idleUntil { reviewsOf(profile) == listOf(high.id, low.id) })
        // After moving the pager, the test waits for the order button to become visible before
        // using it.
        profile.viewPager.currentItem = 1
        assertTrue("the order button", idleUntil { profile.filterOrder.isShown })

        orderReviews(profile, ReviewFilterOption.RATING_ASC)

        // The comparison with a two-element list also checks that each review shows up once.
        assertTrue("the lowest rated first", idleUntil { reviewsOf(profile) == listOf(low.id, high.id) })
    }

    /** The rows of the executor reviews tab, once its view is made. */
    private fun reviewsOf(activity: ProfileActivity): List<Long> {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExecutorReviewsFragment>().firstOrNull()
        // Until the tab's view and its Epoxy adapter exist, the helper returns an empty list, so
        // waits on it stay false instead of throwing.
        val adapter = fragment?.takeIf { it.view != null }?.recyclerView?.adapter as? EpoxyControllerAdapter ?: return emptyList()
        // Only review models count, and their ids match the backend review ids the tests compare
        // with.
        return adapter.copyOfModels.filterIsInstance<ReviewAboutExecutorModel_>().map { it.id() }
    }
}
