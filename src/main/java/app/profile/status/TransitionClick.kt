package app.profile.status

import com.airbnb.epoxy.w_2
import contacts.ContactsItemHolder
import contacts.ContactsItemModel
import holders.BaseViewHolder
import app.transition.ReportItem
import app.transition.TransitionAdapter

class TransitionClick(
    val controller: w_2<*>,
    val holder: BaseViewHolder,
    val kind2: Int,
) : TransitionAdapter(1) {
    override fun prepareTransition(transition: ReportItem) {
        // Kind 0 expects ContactsModel with ContactsViewHolder; any other value expects
        // ContactsItemModel with ContactsItemHolder.
        when (kind2) {
            0 -> {
                (controller as ContactsModel).clickListener?.onClick(
                    (holder as ContactsViewHolder).getView()
                )
            }
            else -> {
                (controller as ContactsItemModel).clickListener?.onClick(
                    (holder as ContactsItemHolder).getView()
                )
            }
        }
    }
}
