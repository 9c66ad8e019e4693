/*
 * Delegate-bound views of the respond balance row: the buy button, the balance area and the
 * payment types area.
 */
package respond.ui

import android.view.View
import by.dorrinix.sm.R
import viewholder.BaseViewHolder

class RespondBalanceHolder : BaseViewHolder() {
    val buyRespondsButton by bindView<View>(R.id.buy_respond_button)
    val balanceView by bindView<View>(R.id.balance_view)
    val typesForPaymentLayout by bindView<View>(R.id.types_for_billing_view)
}
