/*
 * Holds the input block, text field and send button that ComplainExplainModel shows, fills and
 * wires.
 */
package app.complain

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import by.dorrinix.sm.R
import epoxy.BaseViewHolder

class ComplainViewHolder : BaseViewHolder() {

    internal val complainLayout: LinearLayout by viewBinding(R.id.complainLayout)
    internal val complainText: EditText by viewBinding(R.id.complainText)
    internal val sendComplain: Button by viewBinding(R.id.sendComplain)

}
