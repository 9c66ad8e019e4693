/*
 * Holds the single button that CloseTaskModel wires to its listener.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.Button
import app.holder.BaseViewHolder

class CloseTaskHolder : BaseViewHolder() {
    internal val closeTask by bindView<Button>(R.id.btn_negative)
}
