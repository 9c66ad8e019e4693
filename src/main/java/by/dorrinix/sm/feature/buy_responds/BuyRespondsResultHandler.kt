/*
 * Handles two callbacks for the purchase screen: the result returned by the payment-state screen,
 * and window insets. A successful result broadcasts purchase completion and closes the screen. A
 * cancelled one either shows its message or reopens payment choice. Inset handling stores the top
 * inset in messageCode, which the snackbar later receives.
 */
package by.dorrinix.sm.feature.buy_responds

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import bus.EventBus
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateActivity
import events.PurchaseCompletedEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import snackbar.showSnackbar

class BuyRespondsResultHandler(private val activity: BuyRespondsActivity) : OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED fall through and are ignored.
        when {
            result.resultCode == Activity.RESULT_OK -> {
                val presenter = activity.presenter
                EventBus.events.onNext(PurchaseCompletedEvent())
                presenter.viewState.finishScreen()
            }
            result.resultCode == Activity.RESULT_CANCELED -> {
                val message = BuyRespondsStateActivity.getMessage(result.data)
                if (message != null) {
                    activity.showSnackbar(message, activity.messageCode)
                } else {
                    // A cancel with no message sends the user back to choose a payment method.
                    activity.stepTwoHelper.launchChoosePayment(
                        paymentContainer = activity,
                        hostActivity = activity
                    )
                }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navInsets = insets.getInsets(7)
        // Stored for later snackbar calls, so messages shown before the first inset pass get
        // whatever value messageCode held before.
        activity.messageCode = navInsets.top
        val topPadding = activity.resources.getDimensionPixelSize(R.dimen.default_padding)
        // Example: a 24 px top inset with 16 px default_padding gives a 40 px top margin. The
        // bottom margin is high_padding plus the bottom inset.
        val offset = activity.resources.getDimensionPixelSize(R.dimen.high_padding) + navInsets.bottom
        val params = (activity.coordinatorLayout!!.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = offset
            topMargin = navInsets.top + topPadding
        }
        activity.coordinatorLayout!!.layoutParams = params
        // Returning CONSUMED keeps child views from receiving these insets, so they are not
        // applied a second time below the margins.
        return WindowInsetsCompat.CONSUMED
    }
}
