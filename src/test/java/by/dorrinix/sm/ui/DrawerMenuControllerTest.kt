package by.dorrinix.sm.ui

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.appKoin
import by.dorrinix.authentication.AuthManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import by.dorrinix.sm.R
import drawer.DrawerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerMenuControllerTest {

    /** A screen that puts its layout into the drawer, as the drawer screens do. */
    class DrawerScreen : AppCompatActivity() {
        val drawerMenuController = DrawerMenuController(this)

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            drawerMenuController.inflateLayout(android.R.layout.simple_list_item_1, DrawerBinding.inflate(layoutInflater))
        }
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun menuItemOpensItsScreenOnceTheDrawerHasClosed() {
        val screen = Robolectric.buildActivity(DrawerScreen::class.java).setup().get()
        val controller = screen.drawerMenuController
        // Robolectric draws no frames, so the drawer is moved without its animation.
        controller.navigationDrawer.openDrawer(GravityCompat.START, false)
        assertTrue(controller.navigationDrawer.isDrawerOpen(GravityCompat.START))

        controller.navigationView.menu.performIdentifierAction(R.id.drawer_all_tasks, 0)
        settle()
        assertNull("nothing opens while the drawer is still open", shadowOf(screen).nextStartedActivity)

        controller.navigationDrawer.closeDrawer(GravityCompat.START, false)
        settle()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("by.dorrinix.sm.feature.all_tasks.AllTasksActivity", started.component?.className)
    }

    /**
     * The drawer's header: the sign-in button while no one is signed in; once the user signs in (an account change the
     * header hears), the user's name from their profile; after a log-out, the sign-in button again.
     */
    @Test
    fun headerFollowsTheSignIn() {
        val header = Robolectric.buildActivity(DrawerScreen::class.java).setup().get().drawerMenuController.header!!
        assertEquals(header.loggedOutView, header.contentSwitcher.currentView)

        // The header loads the profile itself.
        signIn(StandInBackend.state.addUser("drawer@example.test", "secret1", name = "Drawer User"), loadProfile = false)

        idleUntil { !header.nameView.text.isNullOrEmpty() }
        assertEquals(header.loggedInView, header.contentSwitcher.currentView)
        assertEquals("Drawer User", header.nameView.text.toString())

        // The header's log-out button: the account listeners (the header among them) hear the change on the main
        // thread, and the header offers the sign-in again.
        // (Told twice: by the log-out itself and by the system, whose account is removed.)
        val heardOnMainThread = java.util.concurrent.CopyOnWriteArrayList<Boolean>()
        appKoin().get<AuthManager>().addAccountsListener { heardOnMainThread += Looper.myLooper() == Looper.getMainLooper() }
        header.loggedInView.findViewById<android.view.View>(R.id.button_logout).performClick()
        assertTrue(idleUntil { header.contentSwitcher.currentView == header.loggedOutView && heardOnMainThread.size == 2 })
        assertEquals(listOf(true, true), heardOnMainThread.toList())
    }
}
