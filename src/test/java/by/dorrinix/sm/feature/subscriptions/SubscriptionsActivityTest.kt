package by.dorrinix.sm.feature.subscriptions

import by.dorrinix.sm.texts
import by.dorrinix.sm.clickText
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import by.dorrinix.sm.findFirst
import by.dorrinix.sm.tap
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import by.dorrinix.authentication.feature.tap
import by.dorrinix.authentication.feature.texts
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.section.SectionsActivity
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class SubscriptionsActivityTest {

    /**
     * A getter, so each use reads whatever StandInBackend.state returns at that moment, including
     * after a reset.
     */
    private val state get() = StandInBackend.state

    /** A saved filter is listed on the subscriptions screen, and its row opens the filter's new tasks. */
    @Test
    fun aSavedFilterIsListedAndShowsItsTasks() {
        val (subscriptions, saved) = listedFilter()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        // Only this task, made with the filter's section 11, is expected in the list; the one made
        // with 21 falls outside it.
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(customer, "Починить ноутбук", 21)
        // single() fails on zero filters as well as on more than one.
        assertEquals(saved.id, subscriptions.presenter.taskFilters.single().id)

        subscriptions.findViewById<View>(R.id.layout_filter).performClick()
        // The row starts the tasks screen with a plain start, not for a result, so its intent is
        // the shadow's next started activity.
        val intent = shadowOf(subscriptions).nextStartedActivity
        val tasks = Robolectric.buildActivity(SubscriptionTasksActivity::class.java, intent).setup().get()

        idleUntil { tasks.tasksController.tasks.isNotEmpty() }
        assertEquals(listOf("Заменить смеситель"), tasks.tasksController.tasks.map { it.task.title })
    }

    /**
     * Scrolled to the end, the filter's tasks ask for their next page; when that page comes back empty (its one task
     * was closed meanwhile) no loading footer stays under the list.
     */
    @Test
    fun anEmptyNextPageLeavesNoLoadingFooter() {
        val (subscriptions, _) = listedFilter()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        // Together with the 30 below this makes 31 tasks; the first page loads 30 of them, which
        // leaves the oldest for the next page.
        val oldest = taskOf(customer, "Задача 1", 11)
        repeat(30) { taskOf(customer, "Задача ${it + 2}", 11) }
        subscriptions.findViewById<View>(R.id.layout_filter).performClick()
        val tasks = Robolectric.buildActivity(SubscriptionTasksActivity::class.java, shadowOf(subscriptions).nextStartedActivity).setup().get()
        assertTrue(idleUntil { tasks.tasksController.tasks.size == 30 })

        // Closed only after the first page loaded, so the next page comes back empty.
        oldest.status = "closed"
        assertTrue(idleUntil {
            // Each check lays the list out and scrolls it further, until the scroll reaches the
            // end, the next page is asked for and the presenter reports its last page.
            layOut(tasks.tasks)
            tasks.tasks.scrollBy(0, 2_000)
            tasks.presenter.isLastPage()
        })
        // With a condition that is never true, this only runs the main looper for 500 ms, so any
        // late answer to the empty page is handled before the check.
        idleUntil(500) { false }
        assertEquals(null, tasks.tasksController.error)
    }

    /** A listed filter's notifications switch turns its notifications off on the backend. */
    @Test
    fun aFiltersSwitchTurnsItsNotificationsOff() {
        val (subscriptions, saved) = listedFilter()
        subscriptions.findViewById<SwitchCompat>(R.id.switch_notifications).performClick()
        // Both the backend's filter and the presenter's copy must be off: the request went out and
        // its answer reached the screen.
        assertTrue(idleUntil { !saved.notificationsEnabled && !subscriptions.presenter.taskFilters.single().notificationsEnabled })
    }

    /** A listed filter's menu deletes it once the dialog is confirmed. */
    @Test
    fun aFilterRemovedFromItsMenuIsGone() {
        val (subscriptions, _) = listedFilter()
        subscriptions.findViewById<View>(R.id.action_filter_options).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called with the remove item, as a tap on that row would call it.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_remove))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Passes only when the backend holds no filter and the screen's list is empty too.
        assertTrue(idleUntil { state.filters.isEmpty() && subscriptions.presenter.taskFilters.isEmpty() })
    }

    /** The toolbar's menu icon opens the side menu (Robolectric draws no frame, so the test draws those of its slide). */
    @Test
    fun theMenuIconOpensTheDrawer() {
        val (subscriptions, _) = listedFilter()
        val screen = subscriptions.window.decorView
        // The DrawerLayout is the first child of the content view, the root of the screen's
        // layout.
        val drawer = subscriptions.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        // The first ImageButton inside the toolbar is taken as its menu icon.
        tap(findFirst<ImageButton>(subscriptions.toolbar)!!)
        // A bitmap the size of the screen; drawing the window into it on each check advances the
        // drawer's slide until it reports open, within 3 s.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        assertTrue(idleUntil(3_000) { screen.draw(frame); drawer.isDrawerOpen(GravityCompat.START) })
    }

    /** An executor with one saved filter (notified, section 11 in region 1), signed in, on the subscriptions screen showing its row. */
    private fun listedFilter(): Pair<SubscriptionsActivity, BackendState.Filter> {
        StandInBackend.reset()
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11))
        // Sections [11], regions [1], notifications on, owned by the executor just added.
        val saved = BackendState.Filter(state.nextId(), executor.id, listOf(11), listOf(1L), true)
        // The filters list is changed under the state's lock, as the other reads and writes of it
        // in this class are.
        synchronized(state) { state.filters.add(saved) }
        signIn(executor)
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java,
            SubscriptionsActivity.makeLaunchIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The row view exists only once the filter list has loaded from the backend.
        assertTrue(idleUntil { subscriptions.findViewById<View>(R.id.layout_filter) != null })
        return subscriptions to saved
    }

    /**
     * A filter made on the screens (the empty list's add row, a section checked on the Compose picker, a
     * region on the regions list, then save) is stored by the backend and listed.
     */
    @Test
    fun aFilterMadeOnTheScreensIsSavedAndListed() {
        StandInBackend.reset()
        val executor = state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11))
        signIn(executor)
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java,
            SubscriptionsActivity.makeLaunchIntent(RuntimeEnvironment.getApplication())).setup().get()
        // With no saved filter the screen shows its add row instead of a list.
        assertTrue(idleUntil { subscriptions.findViewById<View>(R.id.view_add_subscription) != null })
        subscriptions.findViewById<View>(R.id.view_add_subscription).performClick()
        // The create screen is started for a result, which is handed back to the subscriptions
        // screen at the end.
        val forCreate = shadowOf(subscriptions).nextStartedActivityForResult
        val create = Robolectric.buildActivity(CreateFilterActivity::class.java, forCreate.intent).setup().get()

        create.sections.performClick()
        val forSections = shadowOf(create).nextStartedActivityForResult
        val sections = Robolectric.buildActivity(SectionsActivity::class.java, forSections.intent).setup().get()
        assertTrue(idleUntil { "Сантехника" in sections.texts() })
        sections.tap("Сантехника")
        sections.tap(sections.getString(R.string.filter_apply))
        // The test passes the sections screen's result code and intent back to the create screen
        // itself, since each screen here is built on its own.
        shadowOf(create).receiveResult(forSections.intent, shadowOf(sections).resultCode, shadowOf(sections).resultIntent)

        create.regions.performClick()
        val forRegions = shadowOf(create).nextStartedActivityForResult
        val regions = Robolectric.buildActivity(RegionsActivity::class.java, forRegions.intent).setup().get()
        assertTrue(idleUntil { "Минск" in texts(regions.window.decorView) })
        clickText(regions.window.decorView, "Минск")
        // The chosen regions are saved from the screen's menu, and that result is passed back the
        // same way.
        shadowOf(regions).clickMenuItem(R.id.action_save_regions)
        shadowOf(create).receiveResult(forRegions.intent, shadowOf(regions).resultCode, shadowOf(regions).resultIntent)

        create.findViewById<View>(R.id.make_filter).performClick()
        assertTrue(idleUntil { create.isFinishing })
        val saved = synchronized(state) { state.filters.single() }
        // The checked Сантехника and Минск reach the backend as section 11 and region 1.
        assertEquals(listOf(11) to listOf(1L), saved.sections to saved.regions)

        // Only the result code is passed back; the list then fills from the backend, so its one
        // filter carries the saved id.
        shadowOf(subscriptions).receiveResult(forCreate.intent, shadowOf(create).resultCode, null)
        assertTrue(idleUntil { subscriptions.presenter.taskFilters.isNotEmpty() })
        assertEquals(Activity.RESULT_OK to saved.id, shadowOf(create).resultCode to subscriptions.presenter.taskFilters.single().id)
    }

    /** Subscribe with no section and no region chosen is refused on the form itself: nothing is sent, the fields say why. */
    @Test
    fun aFilterWithNothingChosenIsRefusedByTheForm() {
        StandInBackend.reset()
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val subscriptions = Robolectric.buildActivity(SubscriptionsActivity::class.java,
            SubscriptionsActivity.makeLaunchIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertTrue(idleUntil { subscriptions.findViewById<View>(R.id.view_add_subscription) != null })
        subscriptions.findViewById<View>(R.id.view_add_subscription).performClick()
        val create = Robolectric.buildActivity(CreateFilterActivity::class.java, shadowOf(subscriptions).nextStartedActivityForResult.intent).setup().get()

        create.findViewById<View>(R.id.make_filter).performClick()
        // Allows up to a second for the screen to finish; its result is ignored, and the checks
        // below require it to stay open.
        idleUntil(1000) { create.isFinishing }

        // Each empty field shows its own error text.
        assertEquals(create.getString(R.string.create_filter_destination_hint_error), create.sectionsLayout.error?.toString())
        assertEquals(create.getString(R.string.create_filter_region_hint_error), create.regionsLayout.error?.toString())
        assertTrue(!create.isFinishing && synchronized(state) { state.filters.isEmpty() })
    }
}
