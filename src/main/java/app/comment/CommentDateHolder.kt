/*
 * Holds the date TextView of a comment date row, bound by its resource id.
 */
package app.comment

import by.dorrinix.sm.R
import android.widget.TextView
import viewholder.BaseViewHolder

class CommentDateHolder : BaseViewHolder() {
    val commentDate: TextView by bind(R.id.date_view)
}
