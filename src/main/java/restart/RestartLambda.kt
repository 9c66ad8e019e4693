package restart

import androidx.compose.runtime.b_2
import androidx.compose.runtime.m_2
import app.review.ReviewPreferences
import auth.ui.PaymentScreens

/**
 * Restart blocks of compiled composables that R8 merged into one class (kind picks the composable; changed and the
 * captured argument are what the composable was called with). Kind 27: PaymentScreens.PaymentAuthScreen.
 */
class RestartLambda(private val changed: Int, private val kind: Int, private val argument: Any?) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, ignored: Int) {
        when (kind) {
            27 -> PaymentScreens.PaymentAuthScreen(argument as ReviewPreferences?, composer, b_2.z(changed or 1))
            else -> throw IllegalArgumentException("RestartLambda kind $kind has no body in the tree")
        }
    }
}
