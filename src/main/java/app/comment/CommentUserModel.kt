/*
 * Epoxy model for one comment row. The first row of a group gets a visible marker and more top
 * padding. The row's text is a single spanned label built from the comment text and its formatted
 * time.
 */
package app.comment

import by.dorrinix.sm.R
import android.content.res.Resources
import androidx.core.view.updatePadding
import app.format.DateFormatter
import app.payment.comment.CommentData
import app.sidesheet.SideSheetHelper
import app.utils.invisible
import app.utils.visible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import kotlin.math.roundToInt

@EpoxyModelClass(layout = R.layout.item_comment_user)
abstract class CommentUserModel : EpoxyModelWithHolder<CommentUserHolder>() {

    @EpoxyAttribute
    lateinit var comment: CommentData

    override fun bind(holder: CommentUserHolder) {
        val event = comment.comment

        if (comment.startGroup) {
            holder.startGroup.visible()
            // Group starts get 6dp of top padding and other rows 2dp, converted with the system
            // display density; e.g. density 2.75 gives 16.5, rounded to 17 px here, and 5.5,
            // rounded to 6 px below.
            holder.itemView.updatePadding(top = (6f * Resources.getSystem().displayMetrics.density).roundToInt())
        } else {
            holder.startGroup.invisible()
            holder.itemView.updatePadding(top = (2f * Resources.getSystem().displayMetrics.density).roundToInt())
        }

        // A comment without a creation time gets an empty date string.
        val date = event.createdAt?.let { DateFormatter.timeFormat.format(it) } ?: ""

        holder.comment.text = SideSheetHelper.buildSpannedLabel(
            holder.itemView.context,
            event.text,
            date
        )
    }
}
