// Stand-in: Material's dropdown-menu end icon (TextInputLayout's END_ICON_DROPDOWN_MENU) under the word-package name
// endicon.DropdownIconDelegate, a thin adapter over the layout: the field it opens (autoCompleteView), whether its
// popup was showing when last checked, and setEndIconChecked, the icon's open/closed state.
package endicon

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

class DropdownIconDelegate(@JvmField val layout: TextInputLayout, @JvmField val autoCompleteView: AutoCompleteTextView) {
    @JvmField
    var wasPopupShowing = false

    fun setEndIconChecked(checked: Boolean) {
        layout.setEndIconActivated(checked)
    }
}
