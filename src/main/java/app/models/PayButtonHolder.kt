/*
 * Holds the pay Button, bound to R.id.paymentButton through bind.
 */
package app.models

import android.widget.Button
import app.base.BaseViewHolder

class PayButtonHolder : BaseViewHolder() {

    val payButton: Button by bind(R.id.paymentButton)

}
