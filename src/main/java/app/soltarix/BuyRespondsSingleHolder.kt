/*
 * Holds the three views of the selected-category row, each found by its id through the base
 * holder's viewById delegate, for BuyRespondsSingleModel.bind to fill and wire.
 */
package app.soltarix

import android.widget.TextView
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.InputCountButton
import viewholder.BaseViewHolder

/**
 * Views of the selected-category row bound by BuyRespondsSingleModel.
 */
class BuyRespondsSingleHolder : BaseViewHolder() {
    val tvSelectedCategoryTitle: TextView by viewById(R.id.tv_selected_category_title)
    val tvSelectedCategoryLink: TextView by viewById(R.id.tv_selected_category_link)
    /**
     * Both button and keyboard amount changes go to the listener's onInputCountChanged.
     */
    val inputCountButton: InputCountButton by viewById(R.id.product_edit_view__input_count_button)
}
