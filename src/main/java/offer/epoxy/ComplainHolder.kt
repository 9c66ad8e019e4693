/*
 * Binds the complain2 radio button and holds the click listener that OfferTaskModel assigns in
 * bind.
 */
package offer.epoxy

import androidx.appcompat.widget.AppCompatRadioButton
import base.holder.BaseViewHolder
import by.dorrinix.sm.R
import com.airbnb.epoxy.T_2

class ComplainHolder : BaseViewHolder() {
    var onClickListener: T_2<*, *>? = null
    val complain: AppCompatRadioButton by bind(R.id.complain2)
}
