package app.profile.status

import android.widget.TextView
import browser.openUrl
import viewholder.BaseViewHolder

/**
 * Holds the three status text views, each resolved by view id through bind.
 */
class ProfileStatusHolder : BaseViewHolder() {

    internal val profileStatus: TextView by bind(2131362519)
    internal val profileStatusReason: TextView by bind(2131362522)
    internal val profileStatusExplain: TextView by bind(2131362520)

    /** A link tapped in the explanation opens in the browser. */
    fun onLinkClick(url: String) = openUrl(itemView.context, url)
}
