package by.dorrinix.sm.feature.profile

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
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
     * Job 18: a signed-in user opens an executor's profile as a foreign one, the way an executors list row opens it; the header shows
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

    /** The rows of the executor reviews tab, once its view is made. */
    private fun reviewsOf(activity: ProfileActivity): List<Long> {
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExecutorReviewsFragment>().firstOrNull()
        val adapter = fragment?.takeIf { it.view != null }?.recyclerView?.adapter as? EpoxyControllerAdapter ?: return emptyList()
        return adapter.copyOfModels.filterIsInstance<ReviewAboutExecutorModel_>().map { it.id() }
    }
}
