package by.dorrinix.sm.feature.create_task

import by.dorrinix.sm.signIn
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.texts
import by.dorrinix.sm.clickText
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionInteractor
import by.dorrinix.sm.feature.task.TaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class CreateTaskActivityTest {

    private val state = StandInBackend.state

    private class Form(val activity: CreateTaskActivity, val view: View) {
        val next: Button get() = activity.findViewById(R.id.nextButton)
        fun field(id: Int): EditText = view.findViewById(id)
    }

    /** The signed-in customer opens the create-task screen as "my tasks" does and goes past the photos step. */
    private fun openForm(customer: BackendState.User): Form {
        signIn(customer)
        val activity = Robolectric.buildActivity(CreateTaskActivity::class.java, createtask.newCreateTaskIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        activity.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue("the form step", idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment })
        return Form(activity, activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())
    }

    /** Fills what the customer types, publishes and confirms her phone. */
    private fun Form.publish(title: String) {
        field(R.id.task_header).setText(title)
        field(R.id.task_description).setText("Смеситель куплен, нужен мастер")
        field(R.id.task_price).setText("40")
        field(R.id.task_address).setText("ул. Ленина, 1")
        field(R.id.user_first_phone).setText("+375291234567")
        next.performClick()
        assertTrue("the phone confirmation", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * A signed-in customer opens the create-task screen, passes the photos step, fills the form (the section and
     * the city from their pickers), publishes and confirms her phone: the stand-in holds the new task and the task page
     * opens on it.
     */
    @Test
    fun aTaskFilledInTwoStepsIsPublished() {
        val customer = state.addUser("creating.customer@example.test", "secret-11", "Ира")
        val form = openForm(customer)
        val activity = form.activity

        // The section picker lists the stand-in's sections; the customer takes "Сантехника".
        form.field(R.id.task_section).performClick()
        val sectionPick = shadowOf(activity).nextStartedActivityForResult
        val sectionScreen = Robolectric.buildActivity(SearchSectionActivity::class.java, sectionPick.intent).setup().get()
        val sections = ViewModelProvider(sectionScreen)[SearchSectionInteractor::class.java]
        assertTrue("the sections listed", idleUntil { sections.items.isNotEmpty() })
        sections.onSectionSelected(11, null, sectionScreen)
        shadowOf(activity).receiveResult(sectionPick.intent, shadowOf(sectionScreen).resultCode, shadowOf(sectionScreen).resultIntent)

        // The city picker: the town's first letters find it; tapping its row returns it.
        form.field(R.id.task_city).performClick()
        val cityPick = shadowOf(activity).nextStartedActivityForResult
        val cityScreen = Robolectric.buildActivity(SearchCityActivity::class.java, cityPick.intent).setup().get()
        cityScreen.findViewById<EditText>(R.id.search_city).setText("Мин")
        assertTrue("the town found", idleUntil { "Минск" in texts(cityScreen.window.decorView) })
        clickText(cityScreen.window.decorView, "Минск")
        assertTrue(cityScreen.isFinishing)
        shadowOf(activity).receiveResult(cityPick.intent, shadowOf(cityScreen).resultCode, shadowOf(cityScreen).resultIntent)
        assertEquals("Сантехника", form.field(R.id.task_section).text.toString())
        assertEquals("Минск", form.field(R.id.task_city).text.toString())

        form.publish("Заменить смеситель на кухне")

        assertTrue("the task page", idleUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == TaskActivity::class.java.name })
        val created = state.tasks.single { it.profileId == customer.id }
        assertEquals("Заменить смеситель на кухне", created.title)
        assertEquals(11, created.sectionId)
        assertEquals(101L, (created.location?.get("geo_town_id") as? Number)?.toLong())
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(TaskActivity::class.java.name, page.component?.className)
        assertEquals(created.id, page.getLongExtra("KEY_TASK_ID", -1))
    }

    /** A task with no section chosen is refused: the form stays, shows the backend's reason, and no task is created. */
    @Test
    fun aTaskWithoutASectionIsRefused() {
        val customer = state.addUser("sectionless.customer@example.test", "secret-12", "Оля")
        val form = openForm(customer)

        form.publish("Повесить полку")

        assertTrue("the refusal shown", idleUntil { "Выберите раздел" in texts(form.activity.window.decorView) })
        assertTrue(state.tasks.none { it.profileId == customer.id })
        assertTrue(!form.activity.isFinishing)
    }

    /** The form tells a customer whose phone the backend holds as not confirmed by SMS to confirm it. */
    @Test
    fun aCustomerWithAnUnconfirmedPhoneIsWarned() {
        val customer = state.addUser("unconfirmed.customer@example.test", "secret-13", "Вера")
        val form = openForm(customer)

        val warning = form.activity.getString(R.string.customer_step_two_not_validated)
        assertTrue("the not-confirmed warning", idleUntil { warning in texts(form.view) })
    }
}
