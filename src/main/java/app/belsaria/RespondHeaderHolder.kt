/*
 * Declares the view holder that finds the header text view of a list section header.
 */
package app.belsaria

import android.widget.TextView
import by.dorrinix.sm.R
import viewholder.BaseViewHolder

class RespondHeaderHolder : BaseViewHolder() {
    internal val header: TextView by bind(R.id.header)
}
