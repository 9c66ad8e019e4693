package by.dorrinix.sm.ui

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
}
