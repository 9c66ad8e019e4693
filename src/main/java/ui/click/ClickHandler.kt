package ui.click

import android.content.Context
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.task.Author
import by.dorrinix.ui.rating.RatingBar
import clickcount.ClickCounter
import app.complain.ComplainExplainModel
import app.complain.ComplainViewHolder
import app.profile.status.LambdaDispatcher
import app.attachments.DocumentsAdapter
import executorlist.ExecutorViewHolder
import app.format.RegionSectionFormatter
import app.core2.CodecHelpers
import app.belsaria.epoxy.TextFieldPresenter
import app.subscriptions2.TrackedFilterHolder
import app.subscriptions2.TrackedFilterModel
import app.task.models.TaskEditor

// Click listener shared by several views; [kind] selects the action, [receiver] and [argument] are its inputs.
class ClickHandler(dispatchKind: Int, target: Any?, arg: Any?) : View.OnClickListener {
    /**
     * Kinds 0 to 9 have their own branches and any other value falls to the last branch. Every
     * cast throws ClassCastException if receiver or argument has another type.
     */
    val kind = dispatchKind
    val receiver = target
    val argument = arg

    override fun onClick(v: View) {
        when (kind) {
            // A rating star: apply the star's tag as the bar's new rating.
            0 -> {
                // The star's tag must be a non-null Int, or the cast throws.
                val star = receiver as ImageView
                val bar = argument as RatingBar
                bar.setRating(star.tag as Int)
            }
            // Push the current notifications toggle state into the model's filter subject.
            1 -> {
                val model = receiver as TrackedFilterModel
                val holder = argument as TrackedFilterHolder
                model.filterSubject.accept(holder.switchNotifications.isChecked)
            }
            // Tap-counting: run the original click listener first, then increment the counter.
            2 -> {
                val counter = receiver as ClickCounter
                val original = argument as View.OnClickListener
                // The original listener runs first, so if it throws, the counter is not
                // incremented.
                original.onClick(v)
                counter.add(1)
            }
            // The author chip: pass the selected author id (or 0 for none) to the editor.
            3 -> {
                // A null editor makes the click do nothing. A null author is sent as id 0.
                val presenter = receiver as TaskEditor?
                if (presenter != null) {
                    val author = argument as Author?
                    val id = author?.id ?: 0L
                    presenter.selectAuthor(id)
                }
            }
            // The executor chip: same as above for the executor id.
            4 -> {
                val presenter = receiver as TaskEditor?
                if (presenter != null) {
                    // A null executor id is sent as 0.
                    val executorId = argument as Long?
                    presenter.selectExecutor(if (executorId != null) executorId!!.toLong() else 0L)
                }
            }
            // Pass the string argument to the editor's setTitle.
            5 -> {
                val editor = receiver as TaskEditor?
                if (editor != null) editor.setTitle(argument as String?)
            }
            // Send the trimmed complaint text to the model's send listener, if one is set.
            6 -> {
                val presenter = receiver as ComplainExplainModel
                val holder = argument as ComplainViewHolder
                val listener = presenter.onComplainSendListener
                // With no send listener set, the typed text is dropped. Surrounding whitespace is
                // trimmed first.
                listener?.invoke(CodecHelpers.getTextString(holder.complainText).trim().toString())
            }
            // Pass the string argument to the presenter's setText.
            7 -> {
                val presenter = receiver as TextFieldPresenter?
                if (presenter != null) presenter.setText(argument as String?)
            }
            // A document item: ask the download listener for the document's file, with a bearer auth header
            // when a token is available.
            8 -> {
                val adapter = receiver as DocumentsAdapter
                val doc = argument as Document
                val downloadListener = adapter.listener
                if (downloadListener != null) {
                    val query = adapter.query
                    // A null query gives a null header. For example, query "abc" gives "Bearer
                    // abc".
                    val auth = query?.let { String.format("Bearer %s", *arrayOf<Any>(it)) }
                    downloadListener.onDocumentReceived(doc.file, auth)
                }
            }
            // The executor's sections: if the text contains " + ", show the full sections list,
            // otherwise call onOfferClick. Then the click listener and the clickability are removed.
            9 -> {
                val sections = receiver as SpannedString
                val holder = argument as ExecutorViewHolder
                val text = sections.toString()
                // Only the exact sequence space, plus, space matches.
                if (text.contains(" + ", false)) {
                    val view = holder.sections
                    val context: Context = holder.itemView.getContext()
                    val executorSections = holder.executorProfile.sections
                    // A null sections list passes a count of 2.
                    view.setText(
                        RegionSectionFormatter.formatSectionsSpanned(
                            context,
                            executorSections,
                            executorSections?.size ?: 2))
                } else {
                    holder.onOfferClick()
                }
                // Both branches detach the listener and make the view non-clickable, so this view
                // reacts only once.
                val sections2 = holder.sections
                sections2.setOnClickListener(null as View.OnClickListener?)
                holder.sections.setClickable(false)
            }
            // Pass the text of the TextView argument to the dispatcher.
            else -> {
                val dispatcher = receiver as LambdaDispatcher
                // The argument must be a TextView.
                dispatcher.invoke(CodecHelpers.getTextString(argument as TextView))
            }
        }
    }
}
