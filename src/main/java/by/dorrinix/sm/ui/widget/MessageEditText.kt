/*
 * An edit text that opts out of autofill, wraps its input connection in ComposingConnection, and
 * keeps an input-enabled flag across saving and restoring instance state.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import app.controls.ComposingConnection
import app.controls.InputCountSavedState
import q.s_2

class MessageEditText(context: Context, attrs: AttributeSet?) : s_2(context, attrs, 0) {

    private var inputEnabled = true

    override fun getAutofillType() = View.AUTOFILL_TYPE_NONE

    final override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        return ComposingConnection(super.onCreateInputConnection(outAttrs), true)
    }

    /**
     * The state must be the InputCountSavedState built by onSaveInstanceState; any other
     * Parcelable fails the cast.
     */
    final override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as InputCountSavedState
        super.onRestoreInstanceState(ss.superState)
        inputEnabled = ss.value
    }

    final override fun onSaveInstanceState(): Parcelable {
        val ss = InputCountSavedState(super.onSaveInstanceState())
        ss.value = inputEnabled
        return ss
    }

    /**
     * Only stores the flag that is saved and restored with the view state.
     */
    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
    }
}
