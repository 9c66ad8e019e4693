package by.dorrinix.sm.feature.offer_task

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.Intent
import android.view.View
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class OfferTaskActivityTest {

    /**
     * Job 12: from an executor's profile the customer opens the offer screen (the EXECUTOR_ID and SECTIONS extras
     * OfferTaskMapper.createIntent puts); it lists her open task, and offering it sends the offer: the stand-in holds
     * the task offered to that executor and the screen closes with RESULT_OK.
     */
    @Test
    fun theCustomerOffersHerOpenTaskToTheExecutor() {
        val state = StandInBackend.state
        val customer = state.addUser("offering.customer2@example.test", "secret-19", "Lena")
        val executor = state.addExecutor("offered.executor@example.test", "secret-20", listOf(11))
        val task = taskOf(customer, "Починить кран", 11)
        signIn(customer)

        val intent = Intent(RuntimeEnvironment.getApplication(), OfferTaskActivity::class.java)
            .putExtra("EXECUTOR_ID", executor.id)
            .putIntegerArrayListExtra("SECTIONS", arrayListOf(11))
        val controller = Robolectric.buildActivity(OfferTaskActivity::class.java, intent).setup()
        val activity = controller.get()

        assertTrue("the open task in the list", idleUntil { "Починить кран" in texts(activity.window.decorView) })
        assertFalse(executor.id in task.offeredTo)
        activity.window.decorView.findViewById<View>(R.id.offerTaskToExecutor).performClick()

        assertTrue("the screen closes", idleUntil { activity.isFinishing })
        assertEquals(setOf(executor.id), task.offeredTo)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
