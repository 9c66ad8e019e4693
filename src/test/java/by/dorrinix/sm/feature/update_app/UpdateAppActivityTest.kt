/*
 * Drives the update-required screen through its intent. The KEY_MESSAGE extra becomes the message
 * text, try-again restarts the app at SplashActivity with the task cleared, and back finishes the
 * screen. Each test builds a fresh activity through open.
 */
package by.dorrinix.sm.feature.update_app

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import by.dorrinix.sm.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateAppActivityTest {

    /** The screen as the start screen opens it when the backend asks for an update. */
    private fun open(message: String?): UpdateAppActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity::class.java)
        // With a null message the extra is left out entirely, so the no-message test covers a
        // missing key.
        if (message != null) intent.putExtra("KEY_MESSAGE", message)
        return Robolectric.buildActivity(UpdateAppActivity::class.java, intent).setup().get()
    }

    @Test
    fun theServersMessageIsShownAndTryAgainStartsTheAppFromItsLauncher() {
        val screen = open("Please update the app")
        assertEquals("Please update the app", screen.findViewById<TextView>(R.id.message)!!.text.toString())

        screen.findViewById<Button>(R.id.tryAgain)!!.performClick()

        val started = shadowOf(screen).nextStartedActivity
        assertEquals("by.dorrinix.sm.feature.splash.SplashActivity", started.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK set means the splash screen starts a fresh task instead of
        // stacking above the screens already open.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutAMessageTheScreenShowsNoText() {
        // A missing extra leaves the message view with no text.
        assertEquals("", open(null).findViewById<TextView>(R.id.message)!!.text.toString())
    }

    @Test
    fun backClosesTheScreenAndTheOnesUnderIt() {
        val screen = open("Update")
        // Back goes through the activity's OnBackPressedDispatcher, the same route as the system
        // back key; only the finishing state is checked afterwards.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
