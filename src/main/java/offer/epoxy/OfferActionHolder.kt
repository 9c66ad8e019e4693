/*
 * Binds the two action views of an offer row and keeps the offer callback that OfferActionModel
 * sets.
 */
package offer.epoxy

import android.view.View
import base.holder.BaseViewHolder
import by.dorrinix.sm.R

class OfferActionHolder : BaseViewHolder() {
    var onOfferTaskListener: (() -> Unit)? = null
    val offerTask: View by bind(R.id.offerTaskToExecutor)
    val createNewTask: View by bind(R.id.createNewTask)
}
