/*
 * Renders a customer's about text and phone numbers into a ContactsViewHolder. The bind hooks e
 * and u both call bindViewHolder. bindViewHolder either loads the text into the expandable
 * userAbout view or shows a fallback string, then rebuilds the contacts list with one chip-styled
 * TextView per phone. equals and hashCode compare customerAbout and expanded by value, but
 * expandedListener only by whether it is set, so replacing one non-null listener with another
 * leaves two models equal.
 */
package app.profile.status

import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.sm.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import layout.ItemLayoutParams
import views.setGone
import views.setVisible

class CustomerAboutModel :
    w_2<ContactsViewHolder>(),
    A_2<ContactsViewHolder> {
    /**
     * A null value acts like empty data: the fallback text is shown and both contacts views are
     * hidden.
     */
    var customerAbout: CustomerAbout? = null

    var expanded = false

    /**
     * Only whether this is null takes part in equals and hashCode.
     */
    var expandedListener: Any? = null

    override fun a(
        position: Int,
        holder: ContactsViewHolder,
    ) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(
        position: Int,
        holder: ContactsViewHolder,
    ) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    /**
     * The e and u hooks both delegate here, so both bind paths render the same way.
     */
    override fun e(holder: ContactsViewHolder) {
        bindViewHolder(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is CustomerAboutModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        val about = customerAbout

        // Null-safe comparison: a non-null about is compared with !=, and a null one matches only
        // another null.
        if (if (about != null) {
                about != that.customerAbout
            } else {
                that.customerAbout != null
            }
        ) {
            return false
        }
        val isExpanded = expanded
        if (isExpanded != that.expanded) {
            return false
        }
        // For example, two models holding different non-null listener objects compare equal here.
        return (expandedListener == null) == (that.expandedListener == null)
    }

    override fun hashCode(): Int {
        // Mirrors equals: the listener adds 1 or 0 and never its own hash, so equal models hash
        // alike. With expanded true and a listener set, the result is ((super*28629151 +
        // aboutHash)*31 + 1)*31 + 1.
        var result = super.hashCode() * 28629151
        result += this.customerAbout?.hashCode() ?: 0
        result = result * 31 + (if (expanded) 1 else 0)
        result = result * 31 + (if (this.expandedListener != null) 1 else 0)
        return result
    }

    override fun i(): Int = 2131558658

    override fun l(id: Long): v_2<ContactsViewHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: ContactsViewHolder) {
    }

    override fun toString(): String =
        ("CustomerAboutModel_{customerAbout=" +
            customerAbout +
            ", expanded=" +
            expanded +
            ", expandedListener=" +
            expandedListener) +
            "}" +
            super.toString()

    override fun u(holder: ContactsViewHolder) {
        bindViewHolder(holder)
    }

    override fun v(): ContactsViewHolder = ContactsViewHolder()

    fun bindViewHolder(viewHolder: ContactsViewHolder) {
        with(viewHolder) {
            // True only when customerAbout and its text are both non-null and the text is not
            // empty.
            if (!customerAbout?.text.isNullOrEmpty()) {
                // Ellipsis, expanded state, text and listener are all set again on every bind, so
                // a reused holder shows this model's state.
                userAbout.ellipsis = itemView.context.getString(R.string.dots)
                userAbout.setExpanded(expanded)
                userAbout.setOriginalText(customerAbout?.text)

                userAbout.setListener(SwitchLambda(0, viewHolder, this@CustomerAboutModel))
            } else {
                userAbout.setText(R.string.non)
            }

            // Contacts are shown only when there are phones and the flag does not hide them.
            if (customerAbout?.phones.isNullOrEmpty() ||
                customerAbout?.flag == true
            ) {
                // A flag of true hides the contacts even when phones exist; a null or false flag
                // does not.
                executorsContactsImage.setGone()
                executorsContacts.setGone()
            } else {
                val phones = customerAbout?.phones

                executorsContactsImage.setVisible()
                executorsContacts.setVisible()
                // Old entries are removed first, so rebinding the same holder does not add the
                // numbers twice.
                executorsContacts.removeAllViews()
                phones?.forEach {
                    executorsContacts.addView(
                        TextView(itemView.context)
                            .apply {
                                layoutParams =
                                    ItemLayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                    )
                                text = it
                                setTextAppearance(R.style.CommonText_Chip)
                            },
                    )
                }
            }
        }
    }
}
