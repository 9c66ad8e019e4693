package by.dorrinix.sm.feature.all_tasks

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.signIn
import by.dorrinix.sm.taskOf
import android.app.Activity
import android.widget.TextView
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.tasks_section_filter.TasksSectionFilterActivity
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category.CategoryFilterPresenter
import model.SectionItem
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

    private val state get() = StandInBackend.state

    /** Job 21: the all-tasks screen lists the open tasks the backend serves, newest first. */
    @Test
    fun allTasksListsTheOpenTasks() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(customer, "Починить ноутбук", 21)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))

        val activity = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        idleUntil { activity.tasksController.tasks.isNotEmpty() }
        assertEquals(listOf("Починить ноутбук", "Заменить смеситель"), activity.tasksController.tasks.map { it.task.title })
    }

    /**
     * Job 21: the filter button opens the tasks filter; a section picked on its category page narrows the list to that
     * section's tasks once the filter screen closes.
     */
    @Test
    fun aSectionPickedOnTheFilterNarrowsTheList() {
        StandInBackend.reset()
        val customer = state.addUser("olga.customer@example.by", "secret-1")
        taskOf(customer, "Заменить смеситель", 11)
        taskOf(customer, "Починить ноутбук", 21)
        signIn(state.addExecutor("ivan.executor@example.by", "secret-2", listOf(11)))
        val tasks = Robolectric.buildActivity(AllTasksActivity::class.java, AllTasksIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        idleUntil { tasks.tasksController.tasks.size == 2 }

        tasks.findViewById<android.view.View>(R.id.filter_tasks).performClick()
        val opened = shadowOf(tasks).nextStartedActivityForResult
        assertEquals(TasksSectionFilterActivity::class.java.name, opened.intent.component?.className)
        val filter = Robolectric.buildActivity(TasksSectionFilterActivity::class.java, opened.intent).setup().get()
        // The category page's pick (its view model lives in the filter screen's scope).
        di.ComponentScopes.scopeOf(filter).get<CategoryFilterPresenter>(CategoryFilterPresenter::class)
            .toggleSection(SectionItem(11, "Сантехника", "section-11"))
        filter.findViewById<TextView>(R.id.filterButton).performClick()
        assertTrue(filter.isFinishing)
        shadowOf(tasks).receiveResult(opened.intent, Activity.RESULT_OK, null)

        assertTrue(idleUntil { tasks.tasksController.tasks.size == 1 })
        assertEquals("Заменить смеситель", tasks.tasksController.tasks.single().task.title)
    }
}
