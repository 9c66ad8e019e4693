package by.dorrinix.sm.feature.task

import by.dorrinix.sm.appKoin
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.taskOf
import by.dorrinix.sm.signIn
import by.dorrinix.sm.texts
import by.dorrinix.sm.clickText
import by.dorrinix.sm.layOut
import android.widget.Button
import android.widget.EditText
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.task_close.TaskCloseActivity
import io.reactivex.rxjava3.operators.ScalarSupplier
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ViewAnimator
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.AuthManager
import loading.LoadingDialog
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // a tall screen, so the list lays out the proposal under the task
class TaskActivityTest {

    /** The task's page, opened with the intent the task lists build. */
    private fun open(taskId: Long) = openController(taskId).get()

    private fun openController(taskId: Long) =
        Robolectric.buildActivity(TaskActivity::class.java, TaskMappers.newTaskIntent(RuntimeEnvironment.getApplication(), taskId)).setup().also { pages += it }

    /** The pages a case opened, closed after it: an open page reloads on the app's events, and one in its error state shows a dialog each time. */
    private val pages = mutableListOf<ActivityController<TaskActivity>>()

    @After
    fun closePages() = pages.forEach { it.get().finish(); it.pause().stop().destroy() }

    /** A customer's task [title] on its page; she then signs out, so the page's requests have no token to send. */
    private fun signedOutOnHerTaskPage(email: String, title: String): ActivityController<TaskActivity> {
        val customer = StandInBackend.state.addUser(email, "secret-22", "Olga")
        val task = taskOf(customer, title, 11)
        signIn(customer)
        val controller = openController(task.id)
        // The page loaded whole (its proposals too): a request still running would fail with the sign-out and show its error.
        val empty = controller.get().getString(R.string.text_task_proposals_add_customer_placeholder_title)
        assertTrue("the task", idleUntil { texts(controller.get().window.decorView).let { title in it && empty in it } })
        val accounts = appKoin().get<AuthManager>()
        accounts.logout(false, false)
        assertTrue("signed out", idleUntil { !accounts.isLoggedIn() })
        return controller
    }

    /**
     * The customer opens her task's page (the intent the task lists build) and sees the task and an executor's
     * proposal; she chooses that executor and confirms: the stand-in holds the task accepted with him.
     */
    @Test
    fun theCustomerChoosesTheExecutorOfAProposal() {
        val state = StandInBackend.state
        val customer = state.addUser("task.page.customer@example.test", "secret-17", "Vera")
        val executor = state.addExecutor("task.page.executor@example.test", "secret-18", listOf(11))
        val task = taskOf(customer, "Собрать шкаф", 11)
        state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Соберу за вечер", mapOf("amount" to "60.00", "currency" to "BYN")))
        signIn(customer)

        val activity = open(task.id)

        assertTrue("the task and its proposal", idleUntil {
            texts(activity.window.decorView).let { "Собрать шкаф" in it && "Соберу за вечер" in it }
        })
        activity.window.decorView.findViewById<View>(R.id.choose_executor_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the task accepted", idleUntil { task.status == "accepted" })
        assertEquals(executor.id, task.executorId)
    }

    /** A proposal whose executor has an empty name still shows on the task page (its letter avatar has no letter). */
    @Test
    fun aProposalOfAnExecutorWithAnEmptyNameShows() {
        val state = StandInBackend.state
        val customer = state.addUser("task.noname.customer@example.test", "secret-31", "Nina")
        val executor = state.addExecutor("task.noname.executor@example.test", "secret-32", listOf(11))
        executor.name = ""
        val task = taskOf(customer, "Повесить полку", 11)
        state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Повешу сегодня", mapOf("amount" to "20.00", "currency" to "BYN")))
        signIn(customer)

        val activity = open(task.id)

        assertTrue("the task and its proposal", idleUntil {
            texts(activity.window.decorView).let { "Повесить полку" in it && "Повешу сегодня" in it }
        })
    }

    /** The task page counts its proposals in the count's plural form and shows the task's price in BYN. */
    @Test
    fun thePageCountsTheProposalsAndShowsThePrice() {
        val state = StandInBackend.state
        val customer = state.addUser("task.count.customer@example.test", "secret-19", "Olga")
        val task = taskOf(customer, "Покрасить забор", 11)
        for (i in 1..2) {
            val executor = state.addExecutor("task.count.executor$i@example.test", "secret-2$i", listOf(11))
            state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Покрашу за день $i", mapOf("amount" to "40.00", "currency" to "BYN")))
        }
        signIn(customer)

        val activity = open(task.id)

        assertTrue("the count and the price", idleUntil {
            texts(activity.window.decorView).let { "2 proposals" in it && "50,00 BYN" in it }
        })
    }

    /**
     * Edit: the task page's menu opens the form filled with the task; the customer changes the description and saves:
     * the stand-in holds the task edited, and no second task.
     */
    @Test
    fun theCustomerEditsHerTask() {
        val state = StandInBackend.state
        val customer = state.addUser("editing.customer@example.test", "secret-19", "Alla")
        val task = taskOf(customer, "Покрасить забор", 11)
        signIn(customer)
        val page = open(task.id)
        assertTrue("the task", idleUntil { "Покрасить забор" in texts(page.window.decorView) })

        shadowOf(page).clickMenuItem(R.id.edit_task_menu)
        val form = Robolectric.buildActivity(CreateTaskActivity::class.java, shadowOf(page).nextStartedActivityForResult.intent).setup().get()
        form.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue("the form step", idleUntil { form.supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment })
        val view = form.supportFragmentManager.findFragmentById(R.id.content)!!.requireView()
        assertEquals("Покрасить забор", view.findViewById<EditText>(R.id.task_header).text.toString())
        view.findViewById<EditText>(R.id.task_description).setText("Забор длиной 20 метров")
        view.findViewById<EditText>(R.id.user_first_phone).setText("+375291234567")
        form.findViewById<Button>(R.id.nextButton).performClick()
        assertTrue("the phone confirmation", idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the form closes", idleUntil { form.isFinishing })
        assertEquals("Забор длиной 20 метров", task.description)
        assertEquals(listOf(task.id), state.tasks.filter { it.profileId == customer.id }.map { it.id })
    }

    /**
     * Delete that fails (the customer signed out meanwhile, so there is no token to send): the delete progress goes
     * away and the error shows on the page.
     */
    @Test
    fun aFailedDeleteHidesItsProgressAndShowsTheError() {
        val page = signedOutOnHerTaskPage("deleting.customer@example.test", "Вынести мусор").get()

        shadowOf(page).clickMenuItem(R.id.delete_task_menu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<LoadingDialog>().last()

        assertTrue("the error", idleUntil { page.getString(R.string.error_default) in texts(page.window.decorView) })
        assertTrue("the progress hidden", !progress.isShowing)
    }

    /**
     * The customer's page is hers even when her profile comes after the task (it is not held yet): closing her
     * accepted task opens the close screen in her role, the customer's.
     */
    @Test
    fun theCustomersPageWaitsForHerProfile() {
        val state = StandInBackend.state
        val customer = state.addUser("late.profile.customer@example.test", "secret-20", "Inna")
        val executor = state.addExecutor("late.profile.executor@example.test", "secret-21", listOf(11))
        val task = taskOf(customer, "Собрать кровать", 11).apply { status = "accepted"; executorId = executor.id }
        signIn(customer)
        // The held profile reaches the page only after a while (as a profile still loading would).
        RxJavaPlugins.setOnObservableAssembly { source ->
            if (source is ScalarSupplier<*> && source.get() is Profile) source.delay(2, TimeUnit.SECONDS) else source
        }
        try {
            val page = open(task.id)
            val close = page.getString(R.string.customer_close_task_button)
            assertTrue("the close row", idleUntil { close in texts(page.window.decorView) })

            clickText(page.window.decorView, close)

            val closing = shadowOf(page).nextStartedActivityForResult.intent
            assertEquals(TaskCloseActivity::class.java.name, closing.component?.className)
            assertEquals(TaskRole.CUSTOMER, closing.getSerializableExtra("user_key"))
        } finally {
            RxJavaPlugins.setOnObservableAssembly(null)
        }
    }

    /** The page's silent reload (the app back in the foreground) fails, as she signed out meanwhile: the task she sees stays, with no error state. */
    @Test
    fun aFailedSilentReloadKeepsTheShownTask() {
        val controller = signedOutOnHerTaskPage("silent.reload.customer@example.test", "Полить цветы")
        val page = controller.get()

        controller.pause().stop().start().resume()

        assertFalse("no error state", idleUntil(2_000) { page.findViewById<ViewAnimator>(R.id.animator).currentView.id == R.id.error_view })
        assertTrue("the task stays", "Полить цветы" in texts(page.window.decorView))
    }

    /** A task the stand-in does not have: the page shows its error state (the error page, the backend's error in a dialog) once the request fails. */
    @Test
    fun aMissingTaskShowsTheErrorState() {
        val state = StandInBackend.state
        signIn(state.addUser("missing.task.customer@example.test", "secret-23", "Anna"))
        val page = open(state.nextId())

        assertTrue("the error dialog", idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && "Задача не найдена" in texts(it.window!!.decorView) } })
        assertEquals(R.id.error_view, page.findViewById<ViewAnimator>(R.id.animator).currentView.id)
    }

    /** The next page of proposals fails (the task is gone from the backend meanwhile): the list's footer shows the error. */
    @Test
    fun aFailedNextPageShowsTheErrorInTheFooter() {
        val state = StandInBackend.state
        val customer = state.addUser("paging.customer@example.test", "secret-24", "Irina")
        val executor = state.addExecutor("paging.executor@example.test", "secret-25", listOf(11))
        val task = taskOf(customer, "Переклеить обои", 11)
        repeat(31) { state.proposals.add(BackendState.Proposal(state.nextId(), task.id, executor.id, "Переклею $it", mapOf("amount" to "30.00", "currency" to "BYN"))) }
        signIn(customer)
        val page = open(task.id)
        assertTrue("the first page", idleUntil { "Переклею 0" in texts(page.window.decorView) })
        synchronized(state) { state.tasks.remove(task) }

        val list = page.findViewById<RecyclerView>(R.id.task_info_content)
        assertTrue("the error in the footer", idleUntil { layOut(list); list.scrollBy(0, 2_000); "Задача не найдена" in texts(list) })
    }
}
