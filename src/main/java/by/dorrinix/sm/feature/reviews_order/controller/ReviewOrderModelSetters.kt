/*
 * Each setter stores one value on a ReviewOrderModel and returns that same model, so the calls can
 * be chained.
 */
package by.dorrinix.sm.feature.reviews_order.controller

import app.menu.TitledToggle
import app.review.order.ReviewOrderModel
import app.review.order.ReviewOrderViewHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2

// The chained attribute setters the Epoxy processor would generate for ReviewOrderModel.

internal fun ReviewOrderModel.reviewOrder(reviewOrder: TitledToggle): ReviewOrderModel {
    this.reviewOrder = reviewOrder
    return this
}

internal fun ReviewOrderModel.onClickListener(
    listener: OnModelClickListener<ReviewOrderModel, ReviewOrderViewHolder>?
): ReviewOrderModel {
    // A null listener clears onClickListener; any other listener is wrapped in T_2.
    onClickListener = listener?.let { T_2(it) }
    return this
}
