package by.dorrinix.sm.feature.executor_list

import by.dorrinix.sm.idleUntil
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyControllerAdapter
import executorlist.ExecutorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class ExecutorListActivityTest {

    private fun rowsOf(activity: ExecutorListActivity, atLeast: Int): List<Long> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<ExecutorModel>().map { it.executorProfile!!.id }
        idleUntil { rows().size >= atLeast }
        return rows()
    }

    /**
     * Job 17: the executors catalog, opened from the side menu the way the profile screen's menu row opens it (no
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
}
