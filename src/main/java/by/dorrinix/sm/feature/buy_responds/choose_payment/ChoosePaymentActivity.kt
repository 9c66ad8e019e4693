/*
 * Passes a payment result back to whichever screen started this one. When an activity launched
 * through paymentLauncher returns RESULT_OK, its extras are copied under the same keys into a new
 * Intent. That Intent becomes this activity's result, and the activity finishes. Any other result
 * code leaves this screen open with no result set.
 */
package by.dorrinix.sm.feature.buy_responds.choose_payment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import by.dorrinix.payment.feature.choose_payment.ChoosePaymentBaseActivity

class ChoosePaymentActivity : ChoosePaymentBaseActivity() {

    /**
     * The launcher is registered in a property initializer, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    val paymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    val intent = Intent().apply {
                        // If the returned Intent is null, each key is still written, with a null
                        // value.
                        putExtra(K_URL, activityResult.data?.getStringExtra(K_URL))
                        putExtra(K_MAC, activityResult.data?.getStringExtra(K_MAC))
                        putExtra(K_PAYMENT_METHOD_URL, activityResult.data?.getStringExtra(K_PAYMENT_METHOD_URL))
                        putExtra(K_CALLBACK_URL_ARR, activityResult.data?.getStringArrayListExtra(K_CALLBACK_URL_ARR))
                        putExtra(K_PAYMENT_PRICE, activityResult.data?.getSerializableExtra(K_PAYMENT_PRICE))
                    }
                    this.setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }

    companion object {
        /** The extras of the payment result this screen passes on: the payment page, its MAC, the payment method page,
         * the 3-DS callback addresses and the price. */
        const val K_URL = "url"
        const val K_MAC = "mac"
        const val K_PAYMENT_METHOD_URL = "payment_method_url"
        const val K_CALLBACK_URL_ARR = "callback"
        const val K_PAYMENT_PRICE = "payment_price"
    }
}
