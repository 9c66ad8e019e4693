/*
 * Holds the title TextView of the top plate row.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.TextView
import app.holder.BaseViewHolder

class TopPlaceHolderHolder : BaseViewHolder() {
    val title by bindView<TextView>(R.id.title)
}
