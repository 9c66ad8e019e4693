package extensions

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setVisible() = visible()

fun View.setGone() = gone()

/** The text of a TextView (or EditText) as a plain string, empty when it has none. */
val android.widget.TextView.textString: String
    get() = text?.toString() ?: ""

/** The typed text, trimmed; null when nothing but spaces was typed. */
fun text(editText: android.widget.EditText): String? =
    editText.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
