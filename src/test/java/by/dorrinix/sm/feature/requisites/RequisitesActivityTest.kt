package by.dorrinix.sm.feature.requisites

import by.dorrinix.sm.signIn
import by.dorrinix.sm.idleUntil
import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import by.dorrinix.sm.R
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendState
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class RequisitesActivityTest {

    private val application get() = RuntimeEnvironment.getApplication()

    /** A new user, signed in, on the requisites screen. */
    private fun openSignedIn(email: String, password: String, name: String): Pair<BackendState.User, RequisitesActivity> {
        val user = StandInBackend.state.addUser(email, password, name)
        signIn(user)
        return user to Robolectric.buildActivity(RequisitesActivity::class.java, Intent(application, RequisitesActivity::class.java)).setup().get()
    }

    private fun send(screen: Activity, iban: String, bic: String, address: String) {
        screen.findViewById<EditText>(R.id.et_requisite_iban).setText(iban)
        screen.findViewById<EditText>(R.id.et_requisite_bic).setText(bic)
        screen.findViewById<EditText>(R.id.et_requisite_address).setText(address)
        screen.findViewById<Button>(R.id.btn_proposal).performClick()
    }

    /**
     * A signed-in executor opens the requisites screen (as the buy-responds state screen opens it), types the
     * IBAN, BIC and address and sends them: the backend holds them (IBAN without spaces) and the screen closes with
     * RESULT_OK.
     */
    @Test
    fun sentRequisitesAreSavedAndTheScreenCloses() {
        val (user, screen) = openSignedIn("requisites.executor@example.test", "secret-26", "Requisites Executor")

        send(screen, "BY13 NBRB 3600 9000 0000 2Z00 AB00", "NBRBBY2X", "Minsk, Nezavisimosti 1")
        idleUntil(10_000) { screen.isFinishing }

        val saved = StandInBackend.state.requisites[user.id]
        assertEquals("BY13NBRB3600900000002Z00AB00", saved?.get("iban"))
        assertEquals("NBRBBY2X", saved?.get("bic"))
        assertEquals("Minsk, Nezavisimosti 1", saved?.get("address"))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /**
     * The backend checks the IBAN (mod 97, 28 characters for BY) and refuses a bad one on its field: the IBAN field shows
     * the backend's message, nothing is saved, the screen stays and its button is free again.
     */
    @Test
    fun aBadIbanIsRefusedOnItsField() {
        val (user, screen) = openSignedIn("bad.iban@example.test", "secret-26b", "Bad Iban")
        val button = screen.findViewById<Button>(R.id.btn_proposal)

        send(screen, "BY13NBRB3600900000002Z00AB01", "NBRBBY2X", "Minsk, Nezavisimosti 1")
        idleUntil(5_000) { button.isEnabled }

        assertEquals("Некорректный IBAN", screen.findViewById<OnlinerInputLayout>(R.id.oil_iban).error?.toString())
        assertNull(StandInBackend.state.requisites[user.id])
        assertFalse(screen.isFinishing)
    }

    /** Typing a space into the IBAN before a block is full: the field drops it and the screen keeps running. */
    @Test
    fun aSpaceTypedIntoTheIbanIsDropped() {
        val (_, screen) = openSignedIn("iban.space@example.test", "secret-26c", "Iban Space")
        val iban = screen.findViewById<EditText>(R.id.et_requisite_iban)
        iban.requestFocus()

        "BY1 ".forEach { iban.text.insert(iban.selectionStart, it.toString()) }

        assertEquals("BY1", iban.text.toString())
    }
}
