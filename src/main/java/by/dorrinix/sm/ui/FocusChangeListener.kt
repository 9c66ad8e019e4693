package by.dorrinix.sm.ui

import android.view.View

/** A focus listener that hands only the new focus state (true when the view gained focus) to [onChange]. */
class FocusChangeListener(private val onChange: (Boolean) -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        onChange(hasFocus)
    }
}
