/*
 * Binds a title and a subtitle string resource into a two-text row, setting each one only when its
 * id is non-zero.
 */
package app.models

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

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
        // Zero is the unset default, and skipping it leaves whatever text the recycled view
        // already shows.
        if (title != 0) {
            holder.title.setText(title)
        }
        if (subtitle != 0) {
            holder.subtitle.setText(subtitle)
        }
    }
}
