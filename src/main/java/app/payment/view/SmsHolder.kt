/*
 * Holds the SMS payment row's views, each looked up by id through the bind delegate; attention is
 * the extra label SmsModel fills.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.view.View
import android.widget.TextView

class SmsHolder : PaymentMethodHolder() {
    val title by bind<TextView>(R.id.iPayTitle)
    val subtitle by bind<TextView>(R.id.iPaySubtitle)
    val fillLimits by bind<TextView>(R.id.fillLimits)
    val divider by bind<View>(R.id.iPayDivider)
    val attention by bind<TextView>(R.id.attention)
}
