package by.dorrinix.sm.feature.create_task

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.signInAs
import by.dorrinix.sm.feature.task.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class CreateTaskActivityTest {

    /**
     * Job 11: a signed-in customer opens the create-task screen (createtask.newCreateTaskIntent, as "my tasks" does),
     * passes the photos step, fills the form (section and city from their pickers), publishes and confirms her phone:
     * the stand-in holds the new task and the task page opens on it.
     */
    @Test
    fun aTaskFilledInTwoStepsIsPublished() {
        val state = StandInBackend.state
        val customer = state.addUser("creating.customer@example.test", "secret-11", "Ира")
        signInAs(customer)

        val activity = Robolectric.buildActivity(CreateTaskActivity::class.java, createtask.newCreateTaskIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        val next = activity.findViewById<Button>(R.id.nextButton)
        next.performClick()
        waitUntil("the form step") { activity.supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment }
        val form = activity.supportFragmentManager.findFragmentById(R.id.content) as CreateTaskStepTwoFragment
        val view = form.requireView()

        view.findViewById<EditText>(R.id.task_section).performClick()
        val sectionPick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(sectionPick.intent, Activity.RESULT_OK,
            Intent().putExtra("section", Section(11, 1, "Сантехника", null, "santehnika", false, false, true, true)))
        view.findViewById<EditText>(R.id.task_city).performClick()
        val cityPick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(cityPick.intent, Activity.RESULT_OK, Intent().putExtra("city", Town(101, "Минск")))

        view.findViewById<EditText>(R.id.task_header).setText("Заменить смеситель на кухне")
        view.findViewById<EditText>(R.id.task_description).setText("Смеситель куплен, нужен мастер")
        view.findViewById<EditText>(R.id.task_price).setText("40")
        view.findViewById<EditText>(R.id.task_address).setText("ул. Ленина, 1")
        view.findViewById<EditText>(R.id.user_first_phone).setText("+375291234567")
        next.performClick()
        waitUntil("the phone confirmation") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil("the task page") { shadowOf(activity).peekNextStartedActivity() != null }
        val created = state.tasks.single { it.profileId == customer.id }
        assertEquals("Заменить смеситель на кухне", created.title)
        assertEquals(11, created.sectionId)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, page.component?.className)
        assertEquals(created.id, page.getLongExtra("KEY_TASK_ID", -1))
    }
}
