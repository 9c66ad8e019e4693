/*
 * Holds the subheader TextView, found by R.id.subheader through bind.
 */
package app.models

import android.widget.TextView
import app.base.BaseViewHolder

class SubheaderHolder : BaseViewHolder() {
    val subheader: TextView by bind(R.id.subheader)
}
