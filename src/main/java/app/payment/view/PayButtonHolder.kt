/*
 * Holds the single pay button, found by id, that ButtonModel binds.
 */
package app.payment.view

import by.dorrinix.sm.R
import android.widget.Button
import app.epoxy.BaseViewHolder

class PayButtonHolder : BaseViewHolder() {
    val payButton: Button by bind(R.id.payButton)
}
