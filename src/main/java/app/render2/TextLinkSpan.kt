/*
 * A clickable span with two behaviors, chosen by which constructor is used. For a
 * SocialRegisterViewModel it notifies the view model's listener. For an ExpandableTextView it
 * toggles expansion and draws as blue text without an underline. The kind value 0 or 1 selects the
 * behavior, and target holds the matching object, which onClick casts back.
 */
package app.render2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import by.dorrinix.sm.ui.widget.ExpandableTextView
import modules.OnAgreementSpanClickedListener
import modules.SocialRegisterViewModel

class TextLinkSpan private constructor(
    val kind: Int,
    val target: Any,
) : ClickableSpan() {

    constructor(it: SocialRegisterViewModel) : this(kind = 0, target = it)

    constructor(it: ExpandableTextView) : this(kind = 1, target = it)

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val viewModel = target as SocialRegisterViewModel
                val listener: OnAgreementSpanClickedListener? = viewModel.listener
                listener?.onSpanClicked(viewModel)
            }

            else -> {
                val view = target as ExpandableTextView
                // Clicking an expanded view only collapses it. Clicking a collapsed one first
                // notifies spanClickListener, if it is set, and then expands the view.
                if (view.expanded) {
                    view.collapse()
                } else {
                    val listener: View.OnClickListener? = view.spanClickListener
                    listener?.onClick(view)
                    view.expand()
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            // Kind 1 drops the underline and uses a fixed blue color. Any other kind keeps
            // ClickableSpan's default link styling.
            1 -> {
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#2877fb")
            }

            else -> super.updateDrawState(ds)
        }
    }
}
