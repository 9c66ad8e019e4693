/*
 * Holder for the send-review row that binds its single button by id.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.Button
import viewholder.BaseViewHolder

class SendReviewHolder : BaseViewHolder() {
    internal val sendReview by bindView<Button>(R.id.send_review)
}
