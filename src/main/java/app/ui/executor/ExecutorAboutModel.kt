/*
 * Describes one list item that shows an executor's about text, regions and contacts, read from a
 * DiskCacheEditor, together with an expanded flag and a listener. The e and u hooks both rebuild
 * the holder's views through bindView, and s releases nothing. equals and hashCode cover the
 * editor and the expanded flag but treat the listener only as present or absent. Swapping one
 * listener instance for another therefore does not make two models differ.
 */
package app.ui.executor

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.r_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2
import app.editor.DiskCacheEditor
import layout.ItemLayoutParams
import status.ExpandedChangeListener

class ExecutorAboutModel :
    w_2<ExecutorAboutHolder>(),
    A_2<ExecutorAboutHolder> {
    @JvmField
    var executorAbout: DiskCacheEditor? = null

    @JvmField
    var expanded: Boolean = false

    @JvmField
    var expandedListener: View.OnClickListener? = null

    /**
     * a and b report through t with the position and a message saying when a change was seen;
     * neither one touches the holder.
     */
    override fun a(
        position: Int,
        holder: ExecutorAboutHolder,
    ) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(
        position: Int,
        holder: ExecutorAboutHolder,
    ) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: ExecutorAboutHolder) {
        bindView(holder)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is ExecutorAboutModel) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        val about = executorAbout
        if (if (about != null) {
                about != other.executorAbout
            } else {
                other.executorAbout != null
            }
        ) {
            return false
        }

        if (expanded != other.expanded) {
            return false
        }

        return (expandedListener == null) == (other.expandedListener == null)
    }

    /**
     * Each step multiplies by 31, and Int arithmetic wraps on overflow. For example, a super hash
     * of 0, a null editor, expanded true and a listener set give (0*31+1)*31+1 = 32.
     */
    override fun hashCode(): Int {
        val result = super.hashCode() * 28629151

        val result2 = result + (executorAbout?.hashCode() ?: 0)

        val result3 = result2 * 31 + (if (expanded) {
            1
        } else {
            0
        })

        return result3 * 31 + (if (expandedListener != null) {
            1
        } else {
            0
        })
    }

    override fun i(): Int {
        return 2131558672
    }

    override fun l(id: Long): v_2<ExecutorAboutHolder> {
        super.l(id)
        return this
    }

    // Nothing to release on unbind.
    override fun s(holder: ExecutorAboutHolder) {
    }

    /**
     * The listener's own string appears here, while equality only checks whether a listener is
     * set.
     */
    override fun toString(): String =
        StringBuilder()
            .append("ExecutorAboutModel_{executorAbout=")
            .append(executorAbout)
            .append(", expanded=")
            .append(expanded)
            .append(", expandedListener=")
            .append(expandedListener)
            .append("}")
            .append(super.toString())
            .toString()

    fun bindView(holder: ExecutorAboutHolder) {
        // target holds the about text. When it is null or empty, a placeholder string is shown in
        // place of the expandable text.
        val aboutText = executorAbout?.target as String?
        if (!aboutText.isNullOrEmpty()) {
            // Each bind sets the ellipsis, the expanded state, the text and a new
            // ExpandedChangeListener built with this holder and model, so a recycled view carries
            // nothing over from its previous item.
            holder.userAbout.ellipsis = holder.view.context.getString(2131952671)
            holder.userAbout.setExpanded(expanded)
            holder.userAbout.setOriginalText(executorAbout?.target as String?)
            holder.userAbout.setListener(ExpandedChangeListener(1, holder, this))
        } else {
            holder.userAbout.setText(2131952644)
        }
        // A non-null region line (value) is appended to a prefix string.
        if ((executorAbout?.value as String?) != null) {
            holder.userRegionsView.text =
                holder.view.context
                    .getString(2131952409) + (executorAbout?.value as String?)
        } else {
            holder.userRegionsView.setText(2131952410)
        }
        // Contacts are shown only when owner is a non-empty list and flag is false. For example,
        // owner [a, b] with flag false adds two rows, while an empty list or flag true hides both
        // views.
        val source = executorAbout?.owner as List<String>?

        if (source != null && source.isNotEmpty()) {
            val about = executorAbout
            if (about == null || !about.flag) {
                holder.executorsContactsImage.visibility = View.VISIBLE
                holder.executorsContacts.visibility = View.VISIBLE
                val contacts = executorAbout?.owner as List<String>?
                holder.executorsContacts.removeAllViews()

                if (contacts != null) {
                    for (contact in contacts) {
                        holder.executorsContacts.addView(
                            TextView(holder.view.context).apply {
                                layoutParams =
                                    ItemLayoutParams(-2, -2)
                                text = contact
                                setTextAppearance(2132017507)
                            },
                        )
                    }
                }
                // Returning here skips the lines below that hide the contacts views.
                return
            }
        }
        holder.executorsContactsImage.visibility = View.GONE
        holder.executorsContacts.visibility = View.GONE
    }

    override fun u(holder: ExecutorAboutHolder) {
        bindView(holder)
    }

    override fun v(): ExecutorAboutHolder = ExecutorAboutHolder()
}
