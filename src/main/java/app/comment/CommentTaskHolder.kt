/*
 * Holds the title and contact-and-price text views of the task row, looked up by id, which
 * CommentTaskModel fills in.
 */
package app.comment

import by.dorrinix.sm.R
import android.widget.TextView
import app.epoxy.BaseViewHolder

class CommentTaskHolder : BaseViewHolder() {
    internal val title: TextView by bind(R.id.title)
    internal val contactAndPrice: TextView by bind(R.id.contact_and_price)
}
