/*
 * Holds the title and subtitle TextViews, bound to itemTitle and itemSubtitle.
 */
package app.models

import by.dorrinix.sm.R
import android.widget.TextView
import app.base.BaseViewHolder

class TitleSubtitleHolder : BaseViewHolder() {
    val title: TextView by bind(R.id.itemTitle)

    val subtitle: TextView by bind(R.id.itemSubtitle)
}
