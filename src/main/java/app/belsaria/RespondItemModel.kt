/*
 * Epoxy model that fills one respond list row from a RespondSectionBalance. On each bind it writes
 * the section name as the title. It then fills the second line with either a formatted balance
 * string or a clickable link, and shows or hides the divider. When the row has no item, it shows
 * an empty title and zero balances. The link uses the callback that was set as an attribute.
 */
package app.belsaria

import android.text.method.LinkMovementMethod
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.feature.respond_list.RespondListCallback
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.gms.internal.measurement.w1_2
import formatting.RespondsFormatter
import links.TextLinkHelper
import views.setGone
import views.setVisible

/**
 * Model for respond list item
 */
@EpoxyModelClass
abstract class RespondItemModel : EpoxyModelWithHolder<RespondItemHolder>() {

    @EpoxyAttribute
    var respondListItem: RespondSectionBalance? = null

    @EpoxyAttribute
    var showDivider: Boolean? = false

    @EpoxyAttribute
    var onClickListener: RespondListCallback? = null

    override fun bind(holder: RespondItemHolder) {
        val divider = holder.viewDivider
        val tvResponds = holder.tvResponds
        val respondListItem = respondListItem
        val showDivider = showDivider
        val onClickListener = onClickListener

        // If the item is missing, the title is empty and both balances (free and paid responds) are 0.
        val sectionName = respondListItem?.section?.name ?: ""
        val respondBalance = respondListItem?.balance?.free ?: 0
        val maxRespondBalance = respondListItem?.balance?.paid ?: 0

        holder.tvTitle.text = sectionName

        // The string is built on every bind, but it is only shown in the else branch below.
        val respondsString = RespondsFormatter.formatResponds(
                w1_2.i(holder), respondBalance, maxRespondBalance, respondListItem?.price
        )

        // если юзер не может получить новый пакет, то делаем из ссылки где можно заполнить анкету
        if (respondListItem?.permissions?.buyPermission == false) {
            TextLinkHelper.applyLink(
                    tvResponds,
                    holder.itemView.context.getString(R.string.become_performer_respond),
                    false,
                    RespondListClickListener(onClickListener, 0)
            )
            // Clickable spans in a TextView only react to taps when it has a LinkMovementMethod.
            tvResponds.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tvResponds.text = respondsString
        }

        // showDivider is nullable; null is treated like false and hides the divider.
        if (showDivider == true) {
            divider.setVisible()
        } else {
            divider.setGone()
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.respond_list_item
    }
}
