/*
 * Holds the views of one account-balance row, each bound by id through bind, for AccountModel to
 * fill.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.epoxy.BaseViewHolder

class AccountHolder : BaseViewHolder() {
    val accountBalance: TextView by bind(R.id.accountBalance)
    val checkButton: RadioButton by bind(R.id.checkButton)
    val accountLayout: View by bind(R.id.accountLayout)
}
