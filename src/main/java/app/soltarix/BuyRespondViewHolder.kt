/*
 * Holds the views of a buy-responds row, each resolved by id through BaseViewHolder's viewById.
 * showState switches the ViewAnimator between the price button and the count input according to
 * the selected amount.
 */
package app.soltarix

import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.InputCountButton
import viewholder.BaseViewHolder

class BuyRespondViewHolder : BaseViewHolder() {

    val tvTitle: TextView by viewById(R.id.tv_title)

    val tvResponds: TextView by viewById(R.id.tv_responds)


    // This button is active, when respond count is more 0, after that user should be able to change respond count.
    val inputCountButton: InputCountButton by viewById(R.id.product_edit_view__input_count_button)

    val priceButtonView: TextView by viewById(R.id.product_edit_view__price_button)
    val animatorView: ViewAnimator by viewById(R.id.animator_view)

    /**
     * Positive counts show the input; zero or negative counts show the price button.
     */
    fun showState(count: Int) {
        if (count > 0) {
            view.buttonShow()
        } else {
            view.priceButtonShow()
        }
    }

    private fun View.priceButtonShow() {
        val buttonIndex = animatorView.indexOfChild(priceButtonView)
        // Only sets displayedChild when it differs, so rebinding in the same state does not rerun
        // the animator's transition.
        if (animatorView.displayedChild != buttonIndex) {
            animatorView.displayedChild = buttonIndex
        }
    }

    private fun View.buttonShow() {
        val buttonIndex = animatorView.indexOfChild(inputCountButton)
        if (animatorView.displayedChild != buttonIndex) {
            animatorView.displayedChild = buttonIndex
        }
    }
}
