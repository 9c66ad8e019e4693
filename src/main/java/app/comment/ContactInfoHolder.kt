/*
 * Holds the contact info text view, bound by resource id and visible only inside its module.
 */
package app.comment

import by.dorrinix.sm.R
import by.dorrinix.core.common.widget.OnlinerTextView
import viewholder.BaseViewHolder

class ContactInfoHolder : BaseViewHolder() {
    internal val contactInfo: OnlinerTextView by bind(R.id.contact_info_view)
}
