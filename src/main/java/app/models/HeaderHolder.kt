/*
 * Holds the header TextView, looked up by R.id.header through bind.
 */
package app.models

import by.dorrinix.sm.R
import android.widget.TextView
import app.base.BaseViewHolder

class HeaderHolder : BaseViewHolder() {
    val header: TextView by bind(R.id.header)
}
