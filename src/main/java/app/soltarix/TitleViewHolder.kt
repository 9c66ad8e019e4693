/*
 * Holds a row's title TextView, resolved by id on access.
 */
package app.soltarix

import android.widget.TextView
import by.dorrinix.sm.R
import viewholder.BaseViewHolder

class TitleViewHolder : BaseViewHolder() {
    internal val titleView: TextView by viewById(R.id.title_view)
}
