package app.support

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The helper of a proposal card's portfolio row (the callers' `advertActionHelper`, [kind] 0): the row's photos
 * snap into place after a fling. [setUpRecyclerView] runs on every bind; attaching to the same list again does
 * nothing.
 */
class PaymentViewModel(val kind: Int) : LinearSnapHelper() {

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        attachToRecyclerView(recyclerView)
    }
}
