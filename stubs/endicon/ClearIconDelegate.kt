// Stand-in: Material's clear-text end icon (TextInputLayout's END_ICON_CLEAR_TEXT) under the word-package name
// endicon.ClearIconDelegate, a thin adapter over the layout: animateIcon(show) shows or hides the end icon.
package endicon

import com.google.android.material.textfield.TextInputLayout

class ClearIconDelegate(@JvmField val layout: TextInputLayout) {
    fun animateIcon(show: Boolean) {
        layout.isEndIconVisible = show
    }
}
