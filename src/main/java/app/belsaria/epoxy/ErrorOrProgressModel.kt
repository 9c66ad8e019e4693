/*
 * Renders a list footer row that shows either a progress bar or an error with a retry label,
 * chosen from the error attribute on each bind. Epoxy compares models by error only, because the
 * click listener is excluded from hashing. A change to the listener alone therefore does not count
 * as a model change. Retry clicks are forwarded to onFooterClickListener.
 */
package app.belsaria.epoxy

import by.dorrinix.sm.R
import app.core2.CodecHelpers.setInvisible
import app.core2.CodecHelpers.setVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import footer.FooterState

@EpoxyModelClass
abstract class ErrorOrProgressModel : EpoxyModelWithHolder<ErrorOrProgressHolder>() {

    @EpoxyAttribute
    var error: FooterState? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onFooterClickListener: FooterClickListener

    override fun bind(holder: ErrorOrProgressHolder) {
        // A null error state counts as no error, so a missing state shows the progress bar.
        if (error?.hasError == true) {
            holder.footerProgress.setInvisible()
            holder.retry.setVisible()
            holder.errorReason.setVisible()
            // A null message falls back to the default footer error string resource.
            if (error?.message != null) {
                holder.errorReason.text = error?.message
            } else {
                holder.errorReason.setText(R.string.label_belsaria_footer_default_error)
            }
        } else {
            holder.footerProgress.setVisible()
            holder.retry.setInvisible()
            holder.errorReason.setInvisible()
        }

        // The listener is read only when retry is clicked, so an unassigned lateinit fails at
        // click time, not at bind.
        holder.retry.setOnClickListener { onFooterClickListener.onFooterClick() }
    }

    override fun getDefaultLayout() = R.layout.fragment_respond_footer
}
