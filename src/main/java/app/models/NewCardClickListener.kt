package app.models

import android.view.View

/** The new-card row's clicks (kind 0 the row, 1 its radio button): both choose adding a card. */
class NewCardClickListener(
    private val holder: CardNewHolder,
    private val listener: NewCardListener?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        listener?.onNewCardClicked()
    }
}
