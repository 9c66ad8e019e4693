/*
 * Holds the title, subtitle, limits text and divider views of a payment row, each looked up by id
 * through bind.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.view.View
import android.widget.TextView

class LimitsViewHolder : PaymentMethodHolder() {

    val title: TextView by bind(R.id.title)

    val subtitle: TextView by bind(R.id.subtitle)

    val fillLimits: TextView by bind(R.id.fillLimits)

    val divider: View by bind(R.id.divider)
}
