package by.dorrinix.sm.feature.executor_list

import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.texts
import by.dorrinix.sm.clickText
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.layOut
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.executor_list_filter.ExecutorListFilterActivity
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskMappers
import app.belsaria.epoxy.ErrorOrProgressModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import executorlist.ExecutorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExecutorListActivityTest {

    private fun rowsOf(activity: ExecutorListActivity, atLeast: Int): List<Long> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<ExecutorModel>().map { it.executorProfile!!.id }
        idleUntil { rows().size >= atLeast }
        return rows()
    }

    /**
     * The executors catalog, opened from the side menu the way the profile screen's menu row opens it (no
     * section); the list shows the backend's active executors, and not the users who have no executor profile.
     */
    @Test
    fun theCatalogListsTheExecutors() {
        val state = StandInBackend.state
        val plumber = state.addExecutor("plumber@example.test", "secret-1", listOf(11), listOf(1L))
        val electrician = state.addExecutor("electrician@example.test", "secret-2", listOf(12), listOf(2L))
        val customer = state.addUser("just.a.customer@example.test", "secret-3")
        val intent = ExecutorListRouter.createDefaultIntent(RuntimeEnvironment.getApplication())

        val activity = Robolectric.buildActivity(ExecutorListActivity::class.java, intent).setup().get()

        // The backend holds the other tests' executors too (its state is the JVM's): all of them are listed.
        val executors = state.users.filter { it.executorSections != null }.map { it.id }
        val rows = rowsOf(activity, executors.size)
        assertEquals(executors, rows)
        assertTrue(plumber.id in rows && electrician.id in rows && customer.id !in rows)
    }

    /** Scrolling to the end of the catalog adds its next page to the list, which stays shown, with no loading row left under it. */
    @Test
    fun theNextPageIsAddedToTheShownList() {
        val state = StandInBackend.state
        repeat(35) { state.addExecutor("paged.executor$it@example.test", "secret-$it", listOf(11)) }
        val activity = Robolectric.buildActivity(ExecutorListActivity::class.java, ExecutorListRouter.createDefaultIntent(RuntimeEnvironment.getApplication())).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val executors = state.users.count { it.executorSections != null }
        rowsOf(activity, 30)

        assertTrue("both pages listed", idleUntil { layOut(list); list.scrollBy(0, 2_000); rowsOf(activity, 0).size == executors })
        idleUntil(500) { false }
        assertTrue("the list shown", list.isShown)
        assertFalse("no loading row", (list.adapter as EpoxyControllerAdapter).copyOfModels.any { it is ErrorOrProgressModel_ })
    }

    /**
     * The catalog opened from the find-executor row of a customer's task (TaskActivity.onFindExecutorClick) asks for
     * the executors of the task's section, and lists only them.
     */
    @Test
    @Config(qualifiers = "w400dp-h2000dp") // a tall screen, so the task page lays out its rows
    fun theCatalogOpenedFromATaskListsTheExecutorsOfItsSection() {
        val state = StandInBackend.state
        val customer = state.addUser("seeking.customer@example.test", "secret-4", "Nina")
        val plumber = state.addExecutor("section.plumber@example.test", "secret-5", listOf(11))
        val electrician = state.addExecutor("section.electrician@example.test", "secret-6", listOf(12))
        val task = taskOf(customer, "Починить кран", 11)
        signIn(customer)
        val page = Robolectric.buildActivity(TaskActivity::class.java, TaskMappers.newTaskIntent(RuntimeEnvironment.getApplication(), task.id)).setup().get()
        assertTrue("the find-executor row", idleUntil { "Find an executor" in texts(page.window.decorView) })

        clickText(page.window.decorView, "Find an executor")
        val activity = Robolectric.buildActivity(ExecutorListActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

        val executors = state.users.filter { it.executorSections?.contains(11) == true }.map { it.id }
        val rows = rowsOf(activity, executors.size)
        assertEquals(executors, rows)
        assertTrue(plumber.id in rows)
        assertFalse(electrician.id in rows)
    }

    /** A region chosen on the catalog's filter (its "Location" page) narrows the list to the executors working there. */
    @Test
    fun aRegionChosenOnTheFilterNarrowsTheCatalog() {
        val state = StandInBackend.state
        val minsk = state.addExecutor("region.minsk@example.test", "secret-7", listOf(11), listOf(1L))
        val brest = state.addExecutor("region.brest@example.test", "secret-8", listOf(11), listOf(2L))
        val activity = Robolectric.buildActivity(ExecutorListActivity::class.java, ExecutorListRouter.createDefaultIntent(RuntimeEnvironment.getApplication())).setup().get()
        rowsOf(activity, 2)

        activity.filterExecutors.performClick()
        val filterPick = shadowOf(activity).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(ExecutorListFilterActivity::class.java, filterPick.intent).setup().get()
        clickText(filter.window.decorView, "Location")
        assertTrue("the regions listed", idleUntil { "Брестская область" in texts(filter.window.decorView) })
        clickText(filter.window.decorView, "Брестская область")
        filter.filterButton.performClick()
        shadowOf(activity).receiveResult(filterPick.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        val inBrest = state.users.filter { it.executorSections != null && 2L in it.executorRegions }.map { it.id }
        assertTrue("the list narrowed to the region", idleUntil { rowsOf(activity, 0) == inBrest })
        assertTrue(brest.id in inBrest && minsk.id !in inBrest)
    }
}
