package by.dorrinix.sm.feature.profile

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.orderReviews
import by.dorrinix.sm.signIn
import by.dorrinix.sm.layOut
import app.reviews.ReviewFilterOption
import by.dorrinix.sm.findFirst
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.ui.widget.RatingView
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerFragment
import app.profile.status.BecomeExecutorModel
import by.dorrinix.sm.feature.webview.WebViewActivity
import android.content.Intent
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
import by.dorrinix.sm.feature.reviews_order.ReviewsOrderActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reviews.ReviewAboutExecutorModel_
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * A signed-in user opens an executor's profile as a foreign one, the way an executors list row opens it; the header shows
     * the executor's name and the executor reviews tab lists the reviews the executor got.
     */
    @Test
    fun aForeignExecutorsProfileShowsTheNameAndTheReviews() {
        val state = StandInBackend.state
        val executor = state.addExecutor("profile.executor@example.test", "secret-1", listOf(11), listOf(1L))
        val author = state.addUser("profile.author@example.test", "secret-2", "Profile Author")
        val review = BackendState.Review(state.nextId(), 0L, executor.id, "executor", author.id, "Did a fine job", mapOf("quality" to 5, "politeness" to 5, "punctuality" to 4))
        synchronized(state) { state.reviews.add(review) }
        signIn(state.addUser("profile.viewer@example.test", "secret-3", "Profile Viewer"))
        val intent = ProfileActivity.Builder.createIntent(RuntimeEnvironment.getApplication(), true, executor.id)

        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()

        idleUntil { !activity.userName.text.isNullOrEmpty() }
        assertEquals(executor.name, activity.userName.text.toString())
        idleUntil { reviewsOf(activity).isNotEmpty() }
        assertEquals(listOf(review.id), reviewsOf(activity))
    }

    /** A review whose author has an empty name is shown on the executor's reviews page: its row binds. */
    @Test
    fun aReviewByAnAuthorWithAnEmptyNameIsShown() {
        val (activity, reviews) = openExecutorReviews("noname", "", listOf("Fixed the tap"))

        assertTrue("the review", idleUntil { reviewsOf(activity) == reviews.map { it.id } })
        val list = activity.supportFragmentManager.fragments.filterIsInstance<ExecutorReviewsFragment>().first().recyclerView!!
        layOut(list)
        val row = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is ReviewAboutExecutorModel_ }
        assertTrue("the review's row is bound", list.findViewHolderForAdapterPosition(row) != null)
    }

    /**
     * A customer's own reviews page draws a bar for each star count; once her only five-star review is gone and she
     * orders the list again, the five-star row's bar is back at its starting width, the width of a row never rated.
     */
    @Test
    fun aStarCountThatFallsToZeroLosesItsBar() {
        val state = StandInBackend.state
        val customer = state.addUser("stars.customer@example.test", "secret-7", "Stars Customer")
        val author = state.addUser("stars.author@example.test", "secret-8", "Stars Author")
        val five = BackendState.Review(state.nextId(), 0L, customer.id, "customer", author.id, "Paid at once", mapOf("customer" to 5))
        val three = BackendState.Review(state.nextId(), 0L, customer.id, "customer", author.id, "Paid a day late", mapOf("customer" to 3))
        synchronized(state) { state.reviews.addAll(listOf(five, three)) }
        signIn(customer)
        val intent = ProfileIntentMapper.createIntent(RuntimeEnvironment.getApplication(), false, -1L, ProfilePage.CUSTOMER_REVIEWS)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        fun stars(): RatingView? = activity.supportFragmentManager.fragments.filterIsInstance<CustomerReviewsFragment>().firstOrNull()
            ?.takeIf { it.view != null }?.recyclerView?.also { layOut(it) }?.let { findFirst<RatingView>(it) }
        assertTrue("the stars", idleUntil { stars()?.values == listOf(1, 0, 1, 0, 0) })
        val unrated = stars()!!.barRects[1].width()

        synchronized(state) { state.reviews.remove(five) }
        orderReviews(activity, ReviewFilterOption.RATING_ASC)

        assertTrue("the stars again", idleUntil { stars()?.values == listOf(0, 0, 1, 0, 0) })
        assertEquals(unrated, stars()!!.barRects[0].width())
    }

    /**
     * A customer's own profile, opened as the side menu's header opens it (no extras): the customer's page shows, and its
     * "Become an executor" row opens the page where an executor profile is made, in the app's web view.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp") // a tall screen, so the page lays out its rows under the header
    fun theOwnCustomerProfileLeadsToBecomingAnExecutor() {
        signIn(StandInBackend.state.addUser("own.profile@example.test", "secret-4", "Own Customer"))
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ProfileActivity::class.java.name)

        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()

        // The row is found by its model: its layout is a raw id whose view shows no text yet.
        fun rows() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileCustomerFragment>().firstOrNull()
            ?.takeIf { it.view != null }?.recyclerView
        fun become() = rows()?.let { list -> (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is BecomeExecutorModel } }
        assertTrue("the customer's page", idleUntil { (become() ?: -1) >= 0 && rows()!!.findViewHolderForAdapterPosition(become()!!) != null })
        rows()!!.findViewHolderForAdapterPosition(become()!!)!!.itemView.performClick()

        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web?.component?.className)
        assertEquals("https://service.example/profiles/create", web?.getStringExtra("url"))
    }

    /**
     * An executor with two reviews opens his profile on its executor-reviews page, as a review push opens it; once the
     * reviews are there the sort button shows, and it opens the reviews-order screen.
     */
    @Test
    fun theReviewsPageShowsTheSortButtonThatOpensTheOrderScreen() {
        val (activity, _) = openExecutorReviews("sorted", "Sorted Author", listOf("Review 1", "Review 2"))

        assertTrue("both reviews", idleUntil { reviewsOf(activity).size == 2 })
        assertEquals(View.VISIBLE, activity.filterOrder.visibility)
        assertTrue(activity.filterOrder.isEnabled)
        activity.filterOrder.performClick()
        assertEquals(ReviewsOrderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /**
     * A signed-in executor ("<login>.executor@example.test") with reviews of the given texts by one author opens his
     * profile on its executor-reviews page, as a review push opens it.
     */
    private fun openExecutorReviews(login: String, authorName: String, texts: List<String>): Pair<ProfileActivity, List<BackendState.Review>> {
        val state = StandInBackend.state
        val executor = state.addExecutor("$login.executor@example.test", "secret-5", listOf(11), listOf(1L))
        val author = state.addUser("$login.author@example.test", "secret-6", authorName)
        val marks = mapOf("quality" to 5, "politeness" to 5, "punctuality" to 5)
        val reviews = texts.map { BackendState.Review(state.nextId(), 0L, executor.id, "executor", author.id, it, marks) }
        synchronized(state) { state.reviews.addAll(reviews) }
        signIn(executor)
        val intent = ProfileIntentMapper.createIntent(RuntimeEnvironment.getApplication(), false, -1L, ProfilePage.EXECUTOR_REVIEWS)
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get() to reviews
    }

    /** The rows of the executor reviews tab, once its view is made. */
    private fun reviewsOf(activity: ProfileActivity): List<Long> {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExecutorReviewsFragment>().firstOrNull()
        val adapter = fragment?.takeIf { it.view != null }?.recyclerView?.adapter as? EpoxyControllerAdapter ?: return emptyList()
        return adapter.copyOfModels.filterIsInstance<ReviewAboutExecutorModel_>().map { it.id() }
    }
}
