package views

import android.view.View
import android.widget.TextView
import by.dorrinix.payment.R
import com.airbnb.epoxy.EpoxyModel

/** The title over the payment-choice list's top-up methods (ERIP, iPay, bank transfer). */
class FillHeaderModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.item_list_header

    override fun bind(view: View) {
        (view as TextView).setText(R.string.choose_payment_fill_header)
    }

    override fun id(key: CharSequence?): FillHeaderModel {
        super.id(key)
        return this
    }
}
