/*
 * Holds the fill button and divider views, looked up by id, for the unavailable cashless row.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.view.View
import android.widget.Button

class CashlessUnavailableViewHolder : PaymentMethodHolder() {
    val fillButton: Button by bind(R.id.fillButton)

    val divider: View by bind(R.id.divider)
}
