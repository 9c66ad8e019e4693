package app.models

import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * A title or subtitle left at 0 leaves that view's text as it is.
 */
@EpoxyModelClass(layout = R.layout.item_top_bottom)
abstract class SubscriptionNotActiveModel : EpoxyModelWithHolder<TitleSubtitleHolder>() {

    @EpoxyAttribute
    @StringRes
    var title: Int = 0

    @EpoxyAttribute
    @StringRes
    var subtitle: Int = 0

    override fun bind(holder: TitleSubtitleHolder) {
        applyTextToViews(holder)
    }

    private fun applyTextToViews(holder: TitleSubtitleHolder) {
        val title = title
        val subtitle = subtitle
        // Indexes follow TitleSubtitleHolder.viewProperties: 0 is the title and 1 is the subtitle.
        val viewProperties = TitleSubtitleHolder.viewProperties
        if (title != 0) {
            (holder.title.getDelegateValue(holder, viewProperties[0]) as TextView).setText(title)
        }
        if (subtitle != 0) {
            (holder.subtitle.getDelegateValue(holder, viewProperties[1]) as TextView).setText(subtitle)
        }
    }
}
