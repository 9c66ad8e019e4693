package by.dorrinix.sm.feature.reviews_order.controller

import android.os.Looper
import app.review.order.ReviewOrderModel
import app.reviews.ReviewFilterOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The order of reviews: the order list marks the row of the current order, or the first
 * row when the list has no row for it.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewOrderControllerTest {

    private fun selectedRows(controller: ReviewOrderController): List<Boolean> {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { (it as ReviewOrderModel).reviewOrder.selected }
    }

    @Test
    fun marksTheRowOfTheCurrentOrder() {
        val controller = ReviewOrderController()
        controller.setOrderReviewData(listOf("New first", "Old first", "Best first", "Worst first"), ReviewFilterOption.RATING_DESC)

        assertEquals(listOf(false, false, true, false), selectedRows(controller))
    }

    @Test
    fun marksTheFirstRowWhenTheOrderHasNoRow() {
        val controller = ReviewOrderController()
        controller.setOrderReviewData(listOf("New first", "Old first"), ReviewFilterOption.RATING_ASC)

        assertEquals(listOf(true, false), selectedRows(controller))
    }
}
