package by.dorrinix.sm.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import by.dorrinix.authentication.core.entity.UserRefreshCredentials
import by.dorrinix.sm.R
import by.dorrinix.sm.core.model.AuthSessionStore
import drawer.DrawerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    /** The drawer's header: the sign-in button for no one signed in; the signed-in user's name from their profile. */
    @Test
    fun headerShowsTheSignedInUsersName() {
        val signedOut = Robolectric.buildActivity(DrawerScreen::class.java).setup().get().drawerMenuController.header!!
        assertEquals(signedOut.loggedOutView, signedOut.contentSwitcher.currentView)

        val application = RuntimeEnvironment.getApplication()
        val user = StandInBackend.state.addUser("drawer@example.test", "secret1", name = "Drawer User")
        val session = StandInBackend.state.signIn(user)
        val authManager = GlobalContext.get().get<AuthSessionStore>().authManager
        authManager.saveAccount(user.email, session.refreshToken, UserRefreshCredentials(session.accessToken, Date(System.currentTimeMillis() + 3_600_000)))
        AccountManager.get(application).setUserData(Account(user.email, authManager.accountType()), "id", user.id.toString())

        val header = Robolectric.buildActivity(DrawerScreen::class.java).setup().get().drawerMenuController.header!!
        assertEquals(header.loggedInView, header.contentSwitcher.currentView)
        val deadline = System.currentTimeMillis() + 10_000
        while (header.nameView.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals("Drawer User", header.nameView.text.toString())
    }
}
