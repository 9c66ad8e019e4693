/*
 * Checks two things an activity gets just by extending BaseActivity. It hands its launch extras to
 * the ArgumentReader kept in Koin's global context, and back closes it.
 */
package app.ui.base

import android.content.Intent
import args.ArgumentReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A screen on the app's base, as every screen of the app is. */
class PlainScreen : BaseActivity()

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun aScreenHandsTheArgumentsItWasOpenedWithToTheAppsReader() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlainScreen::class.java).putExtra("TASK_ID", 7L)
        Robolectric.buildActivity(PlainScreen::class.java, intent).setup()
        // The extras are read after setup() from the Koin singleton, not from the activity, so the
        // base passes them on during creation.
        assertEquals(7L, GlobalContext.get().get<ArgumentReader>().arguments?.getLong("TASK_ID"))
    }

    @Test
    fun backClosesTheScreen() {
        val screen = Robolectric.buildActivity(PlainScreen::class.java).setup().get()
        // Back goes through the OnBackPressedDispatcher, the same path a system back takes.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
