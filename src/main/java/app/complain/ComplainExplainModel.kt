/*
 * Binds one complaint-text row: the enable flag shows or hides the input block, the send button
 * passes the current text to a callback, and each edit is reported through a text listener. The
 * watcher is kept in the EditText's tag so the next bind can remove it before adding a new one.
 */
package app.complain

import by.dorrinix.sm.R
import complain.ComplainTextChangeListener
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import views.setGone
import views.setVisible
import app.ui.compose.TextChangeWatcher
import android.text.TextWatcher

@EpoxyModelClass(layout = R.layout.item_complain_explain)
abstract class ComplainExplainModel : EpoxyModelWithHolder<ComplainViewHolder>() {
    @EpoxyAttribute var complainEnable: Boolean = false
    @EpoxyAttribute var complain: String? = null

    /**
     * DoNotHash keeps the callbacks out of Epoxy's model hash, so a change in a listener alone
     * does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onComplainSendListener: ((String) -> Unit)? = null
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var onComplainTextChangeListener: ComplainTextChangeListener? = null

    override fun bind(viewHolder: ComplainViewHolder) {
        viewHolder.complainText.isEnabled = complainEnable
        if (complainEnable) {
            viewHolder.complainLayout
                .setVisible()
        } else viewHolder.complainLayout
            .setGone()
        viewHolder.sendComplain.setOnClickListener {
            onComplainSendListener?.invoke(viewHolder.complainText.text.toString())
        }
        viewHolder.complainText.apply {
            // The watcher of an earlier bind of this view is removed first, so only this model's listener hears edits.
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            // setText runs after the old watcher is gone and before the new one is added, so
            // restoring text on bind raises no change event.
            setText(complain)
            // Puts the cursor after the restored text. A null complaint places it at 0.
            setSelection(complain?.length ?: 0)
            tag = TextChangeWatcher { onComplainTextChangeListener?.onComplainTextChanged(it.toString()) }.also { addTextChangedListener(it) }
        }
    }
}
