/*
 * Holder for a review order row; orderView is the radio button with id review_menu_order.
 */
package app.review.order

import androidx.appcompat.widget.AppCompatRadioButton
import by.dorrinix.sm.R
import viewholder.BaseViewHolder

class ReviewOrderViewHolder : BaseViewHolder() {

    internal val orderView by bindView<AppCompatRadioButton>(R.id.review_menu_order)

}
