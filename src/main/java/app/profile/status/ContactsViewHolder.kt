package app.profile.status

import android.widget.ImageView
import android.widget.LinearLayout
import by.dorrinix.sm.ui.widget.ExpandableTextView
import holders.BaseViewHolder

class ContactsViewHolder : BaseViewHolder() {
    /**
     * Each view is bound to one view id and looked up on its first read (the holder's bind delegate, as in
     * ExecutorAboutHolder).
     */
    internal val userAbout: ExpandableTextView by bind(2131362857)
    internal val executorsContactsImage: ImageView by bind(2131362176)
    internal val executorsContacts: LinearLayout by bind(2131362175)
}
