/*
 * Holds the views of a proposal row: the bubble container, the expandable comment, its relative
 * date and the price label, each bound by resource id.
 */
package app.comment

import by.dorrinix.sm.R
import android.widget.FrameLayout
import android.widget.TextView
import by.dorrinix.sm.ui.widget.ExpandableTextView
import viewholder.BaseViewHolder

class CommentProposalHolder : BaseViewHolder() {
    val commentContainer: FrameLayout by bind(R.id.comment_container)
    val comment: ExpandableTextView by bind(R.id.comment_view)
    val commentRelativeDate: TextView by bind(R.id.comment_relative_date_view)
    val price: TextView by bind(R.id.price_view)
}
