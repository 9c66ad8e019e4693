/*
 * Shows the sort order titles as toggles, with one selected, and reports a tapped order to its
 * listener. setOrderReviewData builds the toggles and sets the selected position. A tap moves the
 * selection through disablePrevious and then sends the enum value at the tapped position.
 */
package by.dorrinix.sm.feature.reviews_order.controller

import com.airbnb.epoxy.EpoxyController
import decor.CustomerReviewsView
import app.review.order.ReviewOrderModel
import review.ReviewFilterOption
import app.menu.TitledToggle

class ReviewOrderController : EpoxyController() {

    private val orderList = mutableListOf<TitledToggle>()

    /**
     * Position of the currently selected order
     */
    private var currentPosition = 0

    private var onSortOrderListener: CustomerReviewsView? = null

    override fun buildModels() {
        orderList.forEach {
            add(ReviewOrderModel()
                    .id(it.title.hashCode())
                    .reviewOrder(it)
                    .onClickListener { _, _, _, position ->
                        disablePrevious(currentPosition, position)

                        onSortOrderListener?.run {
                            // The list position is used as the ReviewFilterOption ordinal, so
                            // titles must be in the enum's declaration order.
                            onSortOption(ReviewFilterOption.values()[position])
                        }
                    })
        }
    }

    fun setOnSortOrderListener(onSortOrderListener: CustomerReviewsView) {
        this.onSortOrderListener = onSortOrderListener
    }

    fun setOrderReviewData(orderList: List<String>, order: ReviewFilterOption = ReviewFilterOption.DATE_DESC) {
        this.orderList.clear()
        var flag = false

        orderList.forEachIndexed { i, s ->
            val titledToggle = if (i == order.ordinal) {
                flag = true
                currentPosition = i
                TitledToggle(s, true)
            } else TitledToggle(s, false)

            this.orderList.add(titledToggle)
        }
        // If no index matched the ordinal, e.g. an order whose ordinal lies past the end of the
        // list, the first title is selected instead.
        if (!flag && this.orderList.isNotEmpty()) {
            this.orderList[0].selected = true
            currentPosition = 0
        }

        requestModelBuild()
    }

    private fun disablePrevious(oldPosition: Int, newPosition: Int) {
        // Replaces both entries with new TitledToggle objects rather than changing them in place.
        orderList[oldPosition] = TitledToggle(orderList[oldPosition].title, false)
        orderList[newPosition] = TitledToggle(orderList[newPosition].title, true)
        currentPosition = newPosition
        requestModelBuild()
    }
}
