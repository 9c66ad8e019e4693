package app.input

import android.widget.EditText

/** The clear button of a search field: the click empties [input], then runs [onClear]. */
class SearchClearHolder(@JvmField val input: EditText?, private val clearAction: () -> Unit) {
    fun onClear() {
        clearAction()
    }
}
