package by.dorrinix.sm.feature.appreview

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AppReviewActivityTest {

    /**
     * A signed-in user writes a review of the app and sends it; the review service holds it, and the screen
     * thanks the user and closes.
     */
    @Test
    fun theReviewSentIsHeldByTheReviewService() {
        val user = StandInBackend.state.addUser("review@example.test", "secret1")
        signIn(user)
        val before = StandInBackend.state.developerReviews.size

        val activity = Robolectric.buildActivity(AppReviewActivity::class.java).setup().get()
        activity.emailView.setText("review@example.test")
        activity.reviewView.setText("Handy app")
        activity.sendButton.performClick()

        assertTrue("the screen did not close after sending", idleUntil { activity.isFinishing })
        val review = StandInBackend.state.developerReviews.drop(before).single()
        // The app adds its version and the device to the text.
        assertTrue(review["text"].toString().startsWith("Handy app"))
        assertEquals("review@example.test", review["email"])
        assertEquals(user.id, review["user_id"])
    }
}
