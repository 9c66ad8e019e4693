package by.dorrinix.sm.feature.all_tasks

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import by.dorrinix.authentication.feature.tap
import by.dorrinix.authentication.feature.texts
import by.dorrinix.sm.clickText
import by.dorrinix.sm.texts
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.TaskSectionFilterCategoryFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region.TaskSectionFilterRegionFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.TaskSectionFilterStatusFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AllTasksActivityTest {

    /**
     * A getter rather than a stored value, so each use reads StandInBackend.state as it stands at
     * that moment, including after reset().
     */
    private val state get() = StandInBackend.state

    /** The all-tasks screen lists the open tasks the backend serves, newest first. */
    @Test
    fun allTasksListsTheOpenTasks() {
        // Each test resets first, so tasks and users from other tests don't affect the counts and
        // order checked below.
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(customer, "Починить ноутбук", 21)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))

        val activity = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        idleUntil { activity.tasksController.tasks.isNotEmpty() }
        // The expected order is the reverse of creation: the task created last comes first.
        assertEquals(listOf("Починить ноутбук", "Заменить смеситель"), activity.tasksController.tasks.map { it.task.title })
    }

    /** Scrolling to the end loads the next page; once it is shown no loading footer stays under the list. */
    @Test
    fun theNextPageLoadsAndItsFooterGoes() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        // Creates 35 tasks. The first page is expected to hold 30, so exactly 5 more must arrive
        // with the next page.
        repeat(35) { taskOf(customer, "Задача ${it + 1}", 11) }
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val activity = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        assertTrue(idleUntil { activity.tasksController.tasks.size == 30 })

        // Each polling round lays the list out, then scrolls it 2000 px down. This repeats until
        // scrolling near the end has loaded the second page and the count reaches 35.
        assertTrue(idleUntil {
            layOut(activity.tasksList)
            activity.tasksList.scrollBy(0, 2_000)
            activity.tasksController.tasks.size == 35
        })
        // The condition is never true, so this only idles the looper for 500 ms. Any late paging
        // work then finishes before the error is checked.
        idleUntil(500) { false }
        assertEquals(null, activity.tasksController.error)
    }

    /**
     * The filter button opens the tasks filter; each of its rows opens its page in the filter (location, sort,
     * sections, task status); a section tapped on the sections page and a status checked on the status page narrow the
     * list once "Show" closes the filter with its result.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theFilterPagesNarrowTheList() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        taskOf(customer, "Заменить смеситель", 11)
        // Marks this section-11 task as accepted. It is then the one the status filter must
        // remove, while the section-21 task is the one the section filter must remove.
        taskOf(customer, "Прочистить трубы", 11).status = "accepted"
        taskOf(customer, "Починить ноутбук", 21)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val tasks = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        // All three tasks are listed before any filter is applied, even though the executor was
        // added with section 11 only.
        idleUntil { tasks.tasksController.tasks.size == 3 }

        tasks.findViewById<View>(R.id.filter_tasks).performClick()
        // Robolectric records the start request instead of launching it. The filter activity is
        // then built from that recorded intent.
        val opened = shadowOf(tasks).nextStartedActivityForResult
        assertEquals(TasksSectionFilterActivity::class.java.name, opened.intent.component?.className)
        val filter = Robolectric.buildActivity(TasksSectionFilterActivity::class.java, opened.intent).setup().get()
        // Waits until the row is shown, taps it, then waits until the fragment in
        // taskSectionFilterRoot is the expected page class. This fails if the row never appears or
        // the wrong page opens.
        fun open(row: Int, page: Class<*>) {
            assertTrue(idleUntil { filter.findViewById<View>(row)?.isShown == true })
            filter.findViewById<View>(row).performClick()
            assertTrue(idleUntil { page.isInstance(filter.supportFragmentManager.findFragmentById(R.id.taskSectionFilterRoot)) })
        }
        open(R.id.region_item, TaskSectionFilterRegionFragment::class.java)
        // Back returns from the page to the filter's main page, so the next row can be found and
        // tapped.
        filter.onBackPressedDispatcher.onBackPressed()
        open(R.id.sort_task, TaskSectionSortFragment::class.java)
        filter.onBackPressedDispatcher.onBackPressed()
        open(R.id.category_item, TaskSectionFilterCategoryFragment::class.java)
        // Compose lays a fixed-size list out when the window draws, which Robolectric's does not: the test lays it out.
        val page = (filter.findViewById<ViewGroup>(R.id.taskSectionFilterRoot).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        assertTrue(idleUntil { page.measureAndLayoutForTest(); "Сантехника" in filter.texts() })
        filter.tap("Сантехника")
        filter.onBackPressedDispatcher.onBackPressed()
        open(R.id.filter_layout, TaskSectionFilterStatusFragment::class.java)
        // Reads the status label from the first entry of the tasks_statuses resource rather than a
        // literal, so the check follows the resource's text.
        val active = filter.resources.getStringArray(R.array.tasks_statuses)[0]
        assertTrue(idleUntil { active in texts(filter.window.decorView) })
        clickText(filter.window.decorView, active)
        filter.onBackPressedDispatcher.onBackPressed()

        filter.findViewById<TextView>(R.id.filterButton).performClick()
        assertTrue(filter.isFinishing)
        // Passes the filter's result code and intent back to the tasks screen for the original
        // request, as the system would when the filter closes.
        shadowOf(tasks).receiveResult(opened.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        assertTrue(idleUntil { tasks.tasksController.tasks.size == 1 })
        // The one task left is the only one that is neither accepted nor in section 21, so both
        // the section choice and the status choice must have been applied.
        assertEquals("Заменить смеситель", tasks.tasksController.tasks.single().task.title)
    }
}
