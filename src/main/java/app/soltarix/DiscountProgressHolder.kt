/*
 * Holds the price, discount and next-level labels and the progress view of a discount row, each
 * resolved by id on access.
 */
package app.soltarix

import android.widget.TextView
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.DiscountProgressView
import viewholder.BaseViewHolder

class DiscountProgressHolder : BaseViewHolder() {
    val priceView: TextView by viewById(R.id.tv_price)
    val discountView: TextView by viewById(R.id.v_discount)
    val nextLevelDiscountView: TextView by viewById(R.id.tv_next_level_discount_label)
    val discountProgressView: DiscountProgressView by viewById(R.id.v_discount_progress)
}
