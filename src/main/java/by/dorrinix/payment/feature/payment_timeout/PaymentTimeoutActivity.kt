/*
 * Hosts the payment-timeout bottom sheet as Compose content; the sheet finishes this activity once
 * hidden.
 */
package by.dorrinix.payment.feature.payment_timeout

import android.os.Bundle
import androidx.activity.compose.setContent
import app.ui.base.BaseActivity

class PaymentTimeoutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PaymentTimeoutScreen() }
    }

}
