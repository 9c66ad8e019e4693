package extensions

import android.view.View

/** Lets the view take input again (the payment forms' buttons, fields and switches). */
fun View.enableView() {
    isEnabled = true
}

/** Stops the view taking input while a payment or an invoice is in progress. */
fun View.disableView() {
    isEnabled = false
}
