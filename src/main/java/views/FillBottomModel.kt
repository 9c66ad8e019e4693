package views

import android.view.View
import by.dorrinix.payment.R
import com.airbnb.epoxy.EpoxyModel

/** The line that closes the payment-choice list's group of top-up methods. */
class FillBottomModel : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.item_list_divider

    override fun id(key: CharSequence?): FillBottomModel {
        super.id(key)
        return this
    }
}
