/*
 * Holds the cashless row's views, looked up by id through bind. CashlessModel fills them, and
 * AmountFieldWatcher and FillButtonClickListener recolour cashlessValue and fillLimits.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import by.dorrinix.ui.text.PriceEditText

class CashlessViewHolder : PaymentMethodHolder() {
    val cashlessValue: PriceEditText by bind(R.id.cashlessValue)

    val fillButton: Button by bind(R.id.fillButton)

    val fillLimits: TextView by bind(R.id.fillLimits)

    val fillExplain: TextView by bind(R.id.fillExplain)

    val progress: ProgressBar by bind(R.id.progress)
    val divider: View by bind(R.id.divider)
}
