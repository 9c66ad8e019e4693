/*
 * Binds a comment from the other side of the chat. The first comment of a group shows the group
 * icon and gets a larger top padding, while later comments in the group hide the icon. The comment
 * text and its creation time are then combined into one spanned label. Both branches set the
 * padding and the icon state, so a recycled holder never keeps the values from its previous bind.
 */
package app.comment

import by.dorrinix.sm.R
import android.content.res.Resources
import android.util.DisplayMetrics
import app.format.DateFormatter
import app.payment.comment.CommentData
import app.sidesheet.SideSheetHelper
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.utils.CommonUtils.Companion.round as roundFloatToInt
import viewext.setInvisible
import viewext.setVisible

@EpoxyModelClass(layout = R.layout.item_comment_foreign)
abstract class CommentForeignModel : EpoxyModelWithHolder<CommentForeignHolder>() {

    @EpoxyAttribute
    lateinit var comment: CommentData

    override fun bind(holder: CommentForeignHolder) {
        val commentData = comment
        val comment = commentData.comment
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        if (commentData.startGroup) {
            holder.startGroup.setVisible()
            val view = holder.view
            // Top padding is converted from dp to pixels with the system density. For example, 6
            // dp at density 2.0 gives 12 px. Left, right and bottom padding keep their current
            // values.
            val top = roundFloatToInt(6f * displayMetrics.density)
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        } else {
            // Follow-up comments in a group use 2 dp of top padding, which is 4 px at density 2.0.
            holder.startGroup.setInvisible()
            val view = holder.view
            val top = roundFloatToInt(2f * displayMetrics.density)
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
        // A missing creation time gives an empty string, so the label builder always gets a
        // non-null time.
        val time = comment.createdAt
            ?.let {
                DateFormatter.timeFormat.format(it)
            } ?: ""
        holder.comment.text = SideSheetHelper.buildSpannedLabel(holder.view.context, comment.text, time)
    }
}
