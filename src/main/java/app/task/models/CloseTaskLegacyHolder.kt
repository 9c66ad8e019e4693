/*
 * Holds a single button looked up by the btn_negative id.
 */
package app.task.models

import by.dorrinix.sm.R
import android.widget.Button
import app.holder.BaseViewHolder

class CloseTaskLegacyHolder : BaseViewHolder() {
    internal val closeTask by bindView<Button>(R.id.btn_negative)
}
