package by.dorrinix.sm.feature.profile

import android.os.Looper
import androidx.fragment.app.Fragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import com.airbnb.epoxy.EpoxyControllerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reviews.ReviewAboutExecutorModel_
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 10_000
        var value = what()
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
            value = what()
        }
        return value
    }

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

        assertEquals(executor.name, waitFor { activity.userName.text?.toString()?.ifEmpty { null } })
        val reviews = waitFor {
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ExecutorReviewsFragment>().firstOrNull()
            fragment?.takeIf { it.view != null }?.let { rowsOf(it) }?.ifEmpty { null }
        }
        assertEquals(listOf(review.id), reviews)
    }

    private fun rowsOf(fragment: Fragment): List<Long> =
        ((fragment as ExecutorReviewsFragment).recyclerView.adapter as EpoxyControllerAdapter).copyOfModels
            .filterIsInstance<ReviewAboutExecutorModel_>().map { it.id() }
}
