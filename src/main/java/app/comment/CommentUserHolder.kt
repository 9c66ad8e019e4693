/*
 * Holds the group-start marker image and the comment text view that CommentUserModel binds.
 */
package app.comment

import by.dorrinix.sm.R
import android.widget.ImageView
import android.widget.TextView
import app.epoxy.BaseViewHolder

class CommentUserHolder : BaseViewHolder() {
    val startGroup: ImageView by bind(R.id.start_group)
    val comment: TextView by bind(R.id.comment)
}
