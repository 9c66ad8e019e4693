/*
 * Holds the views of a comment bubble from the other side: the group-start icon and the comment
 * text, each bound by resource id.
 */
package app.comment

import by.dorrinix.sm.R
import android.widget.ImageView
import android.widget.TextView
import viewholder.BaseViewHolder

class CommentForeignHolder : BaseViewHolder() {
    val startGroup: ImageView by bind(R.id.start_group_icon)
    val comment: TextView by bind(R.id.comment_view)
}
