package by.dorrinix.sm.feature.appreview

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.core.model.AuthSessionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppReviewActivityTest {

    /**
     * Job 30: a signed-in user writes a review of the app and sends it; the review service holds it, and the screen
     * thanks the user and closes.
     */
    @Test
    fun theReviewSentIsHeldByTheReviewService() {
        val application = RuntimeEnvironment.getApplication()
        val user = StandInBackend.state.addUser("review@example.test", "secret1")
        val session = StandInBackend.state.signIn(user)
        val authManager = GlobalContext.get().get<AuthSessionStore>().authManager
        authManager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        AccountManager.get(application).setUserData(Account(user.email, authManager.accountType()), "id", user.id.toString())
        val before = StandInBackend.state.developerReviews.size

        val activity = Robolectric.buildActivity(AppReviewActivity::class.java).setup().get()
        activity.emailView.setText("review@example.test")
        activity.reviewView.setText("Handy app")
        activity.sendButton.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("the screen did not close after sending", activity.isFinishing)
        val review = StandInBackend.state.developerReviews.drop(before).single()
        // The app adds its version and the device to the text.
        assertTrue(review["text"].toString().startsWith("Handy app"))
        assertEquals("review@example.test", review["email"])
        assertEquals(user.id, review["user_id"])
    }
}
