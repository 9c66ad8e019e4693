/*
 * Holds a section's header and name text views, each bound through bind with an id.
 */
package app.ui.executor

import android.widget.TextView
import holders.BaseViewHolder

class SectionHeaderHolder : BaseViewHolder() {
    internal val sectionHeader: TextView by bind(2131362654)
    internal val sectionName: TextView by bind(2131362655)
}
