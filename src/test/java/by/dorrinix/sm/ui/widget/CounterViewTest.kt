/*
 * Checks how CounterView's text and visibility follow setCount, with the count capped at 999+.
 */
package by.dorrinix.sm.ui.widget

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CounterViewTest {

    /**
     * The view gets an AppCompat-themed context and a parent layout, as it would have when
     * inflated inside a screen.
     */
    private fun counter(): CounterView {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val parent = FrameLayout(context)
        val view = CounterView(context)
        parent.addView(view)
        return view
    }

    @Test
    fun countsAboveNineHundredNinetyNineShowAsNineHundredNinetyNinePlus() {
        val view = counter()
        // 999 is the largest count shown as it is; 1000 is the first one shown as 999+.
        view.setCount(999)
        assertEquals("999", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)
        view.setCount(1000)
        assertEquals("999+", view.text.toString())
    }

    @Test
    fun zeroHidesTheBadge() {
        val view = counter()
        // Setting 3 first makes the badge visible, so the check proves that 0 hides it rather than
        // it never having shown.
        view.setCount(3)
        view.setCount(0)
        assertEquals(View.GONE, view.visibility)
    }
}
