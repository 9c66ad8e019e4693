package by.dorrinix.sm.feature.offer_task

import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import by.dorrinix.sm.clickText
import org.junit.Assert.assertTrue
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import by.dorrinix.sm.feature.executor_list.ExecutorListRouter
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class OfferTaskActivityTest {

    /**
     * The tests add records with distinct e-mail addresses to this state rather than resetting it.
     */
    private val state = StandInBackend.state

    /**
     * In the executors catalog the customer taps a premium executor's offer button; the offer screen lists her
     * open tasks, she chooses the second one and offers it: the stand-in holds that task (only) offered to the
     * executor and the screen closes with RESULT_OK.
     */
    @Test
    fun theCustomerOffersTheChosenTaskFromTheCatalog() {
        val customer = state.addUser("offering.customer2@example.test", "secret-19", "Lena")
        val executor = state.addExecutor("offered.executor@example.test", "secret-20", listOf(11)).apply { isPremium = true }
        // Both tasks are in section 11, the executor's section; only the second is chosen, so the
        // check on the first shows that the offer reached the chosen task alone.
        val first = taskOf(customer, "Починить кран", 11)
        val second = taskOf(customer, "Заменить трубу", 11)
        signIn(customer)
        val catalog = Robolectric.buildActivity(ExecutorListActivity::class.java, ExecutorListRouter.createDefaultIntent(RuntimeEnvironment.getApplication()))
            .setup().get()
        val list = catalog.findViewById<RecyclerView>(R.id.recyclerView)
        // The button is looked up again on each call, among the rows the list currently has, by
        // the row whose texts include the executor's name; it is null until such a row is laid
        // out.
        fun offerButton() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { executor.name in texts(it) }?.findViewById<View>(R.id.offer_task)
        assertTrue("the executor's offer button", idleUntil { offerButton()?.isShown == true })

        offerButton()!!.performClick()
        // Robolectric only records the intent that asked for a result, so the offer screen is
        // built from that intent on the next lines.
        val offer = shadowOf(catalog).nextStartedActivityForResult.intent
        assertEquals(OfferTaskActivity::class.java.name, offer.component?.className)
        val activity = Robolectric.buildActivity(OfferTaskActivity::class.java, offer).setup().get()
        // The waits are asserted, so a condition that never comes true fails with the label naming
        // what was expected.
        assertTrue("her open tasks", idleUntil { texts(activity.window.decorView).containsAll(listOf("Починить кран", "Заменить трубу")) })
        clickText(activity.window.decorView, "Заменить трубу")
        // Pressing offerTaskToExecutor sends the offer for the task selected by the click on its
        // title.
        activity.window.decorView.findViewById<View>(R.id.offerTaskToExecutor).performClick()

        assertTrue("the screen closes", idleUntil { activity.isFinishing })
        // Comparing with a one-element set checks that the executor is the only one the chosen
        // task is offered to.
        assertEquals(setOf(executor.id), second.offeredTo)
        assertFalse(executor.id in first.offeredTo)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The offer button of an (active) executor's profile opens the offer screen for that executor. */
    @Test
    fun theExecutorsProfileOpensTheOfferScreen() {
        val customer = state.addUser("profile.offering@example.test", "secret-21", "Lida")
        val executor = state.addExecutor("profile.offered@example.test", "secret-22", listOf(11))
        signIn(customer)
        // The executor is not made premium here, unlike in the catalog test.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, ProfileActivity.Builder.createIntent(RuntimeEnvironment.getApplication(), true, executor.id))
            .setup().get()
        assertTrue("the offer button", idleUntil { profile.offerTask.isShown })

        profile.offerTask.performClick()

        // The safe calls let a missing start request fail the assertion below instead of throwing
        // a null-pointer error.
        val offer = shadowOf(profile).nextStartedActivityForResult?.intent
        assertEquals(OfferTaskActivity::class.java.name, offer?.component?.className)
        // The default of -1 makes a missing EXECUTOR_ID extra fail the comparison.
        assertEquals(executor.id, offer?.getLongExtra("EXECUTOR_ID", -1))
    }

    /**
     * "New task" on the offer screen: the form the customer fills creates the task and offers it to the executor
     * before it answers that the offer is made.
     */
    @Test
    fun aNewTaskIsCreatedAndOffered() {
        val customer = state.addUser("new.offer.customer@example.test", "secret-23", "Rita")
        val executor = state.addExecutor("new.offer.executor@example.test", "secret-24", listOf(11))
        signIn(customer)
        // The offer screen is started directly with the executor's id and a sections list holding
        // 11, the executor's section.
        val offer = Robolectric.buildActivity(OfferTaskActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OfferTaskActivity::class.java)
            .putExtra("EXECUTOR_ID", executor.id).putIntegerArrayListExtra("SECTIONS", arrayListOf(11)))
            .setup().get()
        offer.findViewById<View>(R.id.createTask).performClick()
        val form = Robolectric.buildActivity(CreateTaskActivity::class.java, shadowOf(offer).nextStartedActivityForResult.intent).setup().get()
        // The first press only moves the form to its second step, which is awaited before its
        // fields are read.
        form.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue("the form step", idleUntil { form.supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment })
        val step = form.supportFragmentManager.findFragmentById(R.id.content) as CreateTaskStepTwoFragment
        // Fields are looked up in the step fragment's own view.
        fun field(id: Int) = step.requireView().findViewById<EditText>(id)
        field(R.id.task_section).performClick()
        val sectionPick = shadowOf(form).nextStartedActivityForResult
        val sectionScreen = Robolectric.buildActivity(SearchSectionActivity::class.java, sectionPick.intent).setup().get()
        val sections = ViewModelProvider(sectionScreen)[SearchSectionInteractor::class.java]
        assertTrue("the sections listed", idleUntil { sections.items.isNotEmpty() })
        sections.onSectionSelected(11, null, sectionScreen)
        // Robolectric does not send the picker's result back by itself, so the form receives the
        // result code and intent of the section screen here.
        shadowOf(form).receiveResult(sectionPick.intent, shadowOf(sectionScreen).resultCode, shadowOf(sectionScreen).resultIntent)
        field(R.id.task_header).setText("Прочистить слив")
        field(R.id.task_description).setText("Засор в ванной")
        field(R.id.task_price).setText("30")
        field(R.id.user_first_phone).setText("+375291234567")
        // The second press asks for the phone to be confirmed in a dialog, and the dialog's
        // positive button finishes the form.
        form.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue("the phone confirmation", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the form closes", idleUntil { form.isFinishing })
        // single throws unless exactly one task belongs to the customer, so it also checks that
        // the form created one task and not two.
        val task = state.tasks.single { it.profileId == customer.id }
        assertEquals("Прочистить слив", task.title)
        assertEquals(setOf(executor.id), task.offeredTo)
        // The form's result intent carries the success flag that the offer screen reads.
        assertTrue(shadowOf(form).resultIntent.getBooleanExtra("OFFER_TASK_SUCCESS", false))
    }
}
