package by.dorrinix.sm.feature.add_complain

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import by.dorrinix.sm.R
import by.dorrinix.sm.idleUntil
import by.dorrinix.sm.clickText
import by.dorrinix.sm.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AddComplainActivityTest {

    private fun row(activity: AddComplainActivity, position: Int): View? =
        activity.recyclerView.findViewHolderForAdapterPosition(position)?.itemView

    /** The screen started for a complaint of [kind] about [link] (with [title], when given), once its reasons and their last row are shown. */
    private fun open(link: Uri, kind: String, title: String? = null): AddComplainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddComplainActivity::class.java)
            .putExtra("link", link)
            .putExtra("title", title)
            .putExtra("complain", kind)
        val activity = Robolectric.buildActivity(AddComplainActivity::class.java, intent).setup().get()
        idleUntil { activity.controller.complains.isNotEmpty() && row(activity, activity.controller.complains.size + 1) != null }
        return activity
    }

    /**
     * A complaint about a task, opened as the task page opens it (the task's link, a title, TASK); the
     * reasons of the backend's dictionaries are listed with the app's own "other" last, which is sent with a text, and the screen closes with
     * RESULT_OK once the backend holds the complaint.
     */
    @Test
    fun aComplaintAboutATaskIsSent() {
        val user = StandInBackend.state.addUser("complaining@example.test", "secret-1", "Complaining User")
        signIn(user)
        val link = Uri.parse("https://s.${StandInBackend.domain}/tasks/12345")
        val activity = open(link, "TASK", "Complain about the task")
        val reasons = activity.controller.complains.toList()
        assertEquals(listOf("Спам", "Мошенничество", "Other"), reasons)

        // The last reason ("other") opens the text field under the list.
        clickText(activity.recyclerView, "Other")
        shadowOf(Looper.getMainLooper()).idle()
        val explain = row(activity, reasons.size + 1)!!
        explain.findViewById<EditText>(R.id.complainText).setText("The task asks for something unlawful")
        explain.findViewById<Button>(R.id.sendComplain).performClick()
        idleUntil { activity.isFinishing }

        val sent = StandInBackend.state.complaints.single()
        assertEquals("The task asks for something unlawful", sent["text"])
        assertEquals(link.toString(), sent["link"])
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** "Other" tapped again after another reason binds the text field anew: it keeps the watchers of its first showing, not one more per showing. */
    @Test
    fun theTextFieldShownAgainAddsNoWatcher() {
        signIn(StandInBackend.state.addUser("rebound.complaining@example.test", "secret-3", "Rebound User"))
        val activity = open(Uri.parse("https://s.${StandInBackend.domain}/tasks/12346"), "TASK")

        clickText(activity.recyclerView, "Other")
        shadowOf(Looper.getMainLooper()).idle()
        val field = row(activity, activity.controller.complains.size + 1)!!.findViewById<EditText>(R.id.complainText)
        val watchers = shadowOf(field).watchers.size
        for (reason in listOf("Мошенничество", "Other")) {
            clickText(activity.recyclerView, reason)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(watchers, shadowOf(field).watchers.size)
    }

    /** A complaint about a profile with a reason of the backend's list: the reason tapped is sent, with no text typed. */
    @Test
    fun aListedReasonIsSent() {
        signIn(StandInBackend.state.addUser("reason.complaining@example.test", "secret-2", "Reason User"))
        val activity = open(Uri.parse("https://s.${StandInBackend.domain}/profiles/777"), "PROFILE")
        assertEquals(listOf("Оскорбления", "Мошенничество", "Other"), activity.controller.complains.toList())

        clickText(activity.recyclerView, "Мошенничество")
        shadowOf(Looper.getMainLooper()).idle()
        val send = row(activity, 4)!!.findViewById<Button>(R.id.sendComplain)
        assertTrue("Send shows", send.isShown)
        send.performClick()

        assertTrue("the screen closes", idleUntil { activity.isFinishing })
        assertEquals("Мошенничество", StandInBackend.state.complaints.single()["text"])
    }
}
