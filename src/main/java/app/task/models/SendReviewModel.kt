/*
 * Epoxy row containing a send-review button whose click goes to an optional listener set as an
 * Epoxy attribute.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.list_item_send_review)
abstract class SendReviewModel : EpoxyModelWithHolder<SendReviewHolder>() {
    @EpoxyAttribute
    var onClickListener: View.OnClickListener? = null

    override fun bind(holder: SendReviewHolder) {
        // A null listener also replaces any handler left from an earlier binding.
        holder.sendReview.setOnClickListener(onClickListener)
    }
}
