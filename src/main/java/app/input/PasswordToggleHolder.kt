package app.input

import android.widget.EditText

/** The show/hide toggle of a password field: the click swaps [passwordView]'s transformation, then [refresh] redraws the toggle. */
class PasswordToggleHolder(@JvmField val passwordView: EditText?, private val refreshAction: () -> Unit) {
    fun refresh() {
        refreshAction()
    }
}
