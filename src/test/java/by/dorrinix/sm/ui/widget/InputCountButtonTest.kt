/*
 * Drives an InputCountButton built on an AppCompat-themed context and reaches its field and its
 * plus and minus images through their view ids. One case types into the field, then checks the
 * keyboard listener and the plus image. The other clicks minus, then checks the button listener,
 * the field text and whether both images are enabled.
 */
package by.dorrinix.sm.ui.widget

import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import by.dorrinix.sm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The amount picker of the buy-responds rows: a typed amount is kept within 0..999, and the buttons step it and
 * stop at the bounds.
 */
@RunWith(RobolectricTestRunner::class)
class InputCountButtonTest {

    /**
     * The view is built on a ContextThemeWrapper carrying an AppCompat Light theme rather than on
     * the bare application, and it gets an empty attribute set.
     */
    private fun button(): InputCountButton {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        return InputCountButton(context, Robolectric.buildAttributeSet().build())
    }

    @Test
    fun aTypedAmountAboveTheMaximumIsShownAsTheMaximum() {
        val button = button()
        // -1 lies outside 0..999, so it can only change if the listener fires.
        var typed = -1
        button.setOnAmountChangedBByKeyboardListener { typed = it }
        val field = button.findViewById<EditText>(R.id.edit_view)!!

        // 1500 is over the 999 bound. The test expects the field to be rewritten to 999, the
        // listener to be told 999, and plus to be disabled because no step up is left.
        field.setText("1500")

        assertEquals("999", field.text.toString())
        assertEquals(999, typed)
        assertFalse(button.findViewById<ImageView>(R.id.plusButton)!!.isEnabled)
    }

    @Test
    fun theMinusButtonStepsDownAndStopsAtZero() {
        val button = button()
        var stepped = -1
        button.setOnAmountChangedByButtonListener { stepped = it }
        val minus = button.findViewById<ImageView>(R.id.minusButton)!!

        // After one click, the listener and the field must agree on 0, with minus disabled at the
        // lower bound and plus still enabled.
        minus.performClick()

        assertEquals(0, stepped)
        assertEquals("0", button.findViewById<EditText>(R.id.edit_view)!!.text.toString())
        assertFalse(minus.isEnabled)
        assertTrue(button.findViewById<ImageView>(R.id.plusButton)!!.isEnabled)
    }
}
