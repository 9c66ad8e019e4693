/*
 * Epoxy list item that shows one string resource in the contact info layout; bind puts the
 * resource id held in contactInfo into the holder's text view.
 */
package app.comment

import by.dorrinix.sm.R
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_contact_info)
abstract class CommentShareContactsModel : EpoxyModelWithHolder<ContactInfoHolder>() {

    @EpoxyAttribute
    @StringRes
    var contactInfo: Int = 0

    override fun bind(holder: ContactInfoHolder) {
        holder.contactInfo.setText(contactInfo)
    }
}
