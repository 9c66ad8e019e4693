/*
 * Starts PaymentTimeoutActivity on Robolectric and runs the main looper for a second so the sheet
 * can appear. It then takes the last dialog Robolectric recorded and presses back on it. The
 * looper runs again before the finishing flag is checked, so work the dismissal posts to the main
 * thread has run.
 */
package by.dorrinix.payment.feature.payment_timeout

import android.os.Looper
import androidx.activity.ComponentDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The payment-timeout sheet: the screen stays while the sheet shows and closes once the sheet is dismissed. */
@RunWith(RobolectricTestRunner::class)
class PaymentTimeoutActivityTest {

    @Test
    fun dismissingTheSheetClosesTheScreen() {
        val screen = Robolectric.buildActivity(PaymentTimeoutActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // getLatestDialog gives null when no dialog was shown, which is why the cast is nullable
        // and assertNotNull comes before any use.
        val sheet = ShadowDialog.getLatestDialog() as ComponentDialog?
        assertNotNull(sheet)
        assertFalse(screen.isFinishing)

        // A press through the dialog's own dispatcher acts as a system back press, which cancels a
        // ComponentDialog when no callback takes it.
        sheet!!.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(screen.isFinishing)
    }
}
