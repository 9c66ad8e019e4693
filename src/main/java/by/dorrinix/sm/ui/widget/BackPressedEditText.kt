/*
 * EditText that reports the Back key to a listener before the soft keyboard consumes it, passing
 * itself and its current text.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Кастомный EditText для возможности обработки кнопки "Назад"
 */
class BackPressedEditText: AppCompatEditText {

    private var onImeBackListener: ((BackPressedEditText, String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet): super(context, attrs, 0)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of Back triggers the callback, so one press fires it once. The event
        // still goes through dispatchKeyEvent, and its result is returned as handled-or-not.
        if (event.keyCode == KeyEvent.KEYCODE_BACK
            && event.action == KeyEvent.ACTION_UP
        ) {
            clearFocus()
            onImeBackListener?.invoke(this, text.toString())
        }
        return dispatchKeyEvent(event)
    }

    /**
     * Колбек на нажатие кнопки "Назад"
     */
    fun setOnEditTextImeBackListener(listener: (BackPressedEditText, String) -> Unit) {
        onImeBackListener = listener
    }
}
