package widget

import android.text.Editable
import android.text.TextWatcher

/**
 * The price field's watcher (by.dorrinix.ui.text.PriceEditText): keeps the last accepted [text]; a price above
 * [maxDeliveryPrice] (when it is above 0) is replaced by the last accepted text. Comma and period both separate
 * the decimals.
 */
class PriceWatcher : TextWatcher {
    var text: String = ""
    var maxDeliveryPrice: Float = 0f

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val typed = s.toString()
        val price = typed.replace(',', '.').toFloatOrNull()
        if (maxDeliveryPrice > 0f && price != null && price > maxDeliveryPrice) {
            s.replace(0, s.length, text)
            return
        }
        text = typed
    }
}
