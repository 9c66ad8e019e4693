/*
 * Holds the views that ExecutorAboutModel fills: the expandable about text, the region line, and
 * the contacts icon and container, each delegated to bind with an id.
 */
package app.ui.executor

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import by.dorrinix.sm.ui.widget.ExpandableTextView
import holders.BaseViewHolder

class ExecutorAboutHolder : BaseViewHolder() {
    internal val userAbout: ExpandableTextView by bind(2131362857)
    internal val userRegionsView: TextView by bind(2131362869)
    internal val executorsContactsImage: ImageView by bind(2131362176)
    internal val executorsContacts: LinearLayout by bind(2131362175)
}
