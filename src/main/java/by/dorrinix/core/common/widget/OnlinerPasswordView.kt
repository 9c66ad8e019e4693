/*
 * Wraps a PasswordEditText in an OnlinerInputLayout inside a frame, giving both the same
 * AttributeSet. Screens use it to read the password and to set errors and a length limit. The
 * layout gets an error row padded and sized as a small line under the field, plus a visibility
 * toggle for the password.
 */
package by.dorrinix.core.common.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.compose.ui.text.platform.i_2
import by.dorrinix.core.utils.dpToPx
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import com.google.android.material.textfield.TextInputLayout
import views.PasswordEditText

class OnlinerPasswordView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    val inputLayout = OnlinerInputLayout(context, attributeSet).also {
        // Fixed ids one apart keep the layout and the field distinct from each other.
        it.id = Int.MAX_VALUE - 1
    }

    val passwordEditText = PasswordEditText(context, attributeSet).also {
        it.id = Int.MAX_VALUE
    }

    val password: String
        get() = i_2.M(passwordEditText)

    /** The password field, under the name its screens use. */
    val editText: PasswordEditText
        get() = passwordEditText

    init {
        // The field goes in as the layout's child so the input layout's hint, error and end icon
        // attach to it.
        inputLayout.addView(passwordEditText)
        addView(inputLayout)

        with (inputLayout) {
            // The input layout built is the app's other one (by.dorrinix.ui.inputlayout): its row under the field
            // stands for the older layout's secondary validator and counter text.
            addErrorView()
            val counterTextView = errorView

            val defaultHInputLayoutPadding = 4f.dpToPx()
            // Each side falls back to 4dp when the layout has no horizontal padding there.
            val paddingStart = if (paddingLeft != 0) paddingLeft else defaultHInputLayoutPadding
            val paddingEnd = if (paddingRight != 0) paddingRight else defaultHInputLayoutPadding

            // Safe calls leave padding and text size unset when the layout has no error view.
            counterTextView?.setPadding(paddingStart, 0, paddingEnd, 0)

            counterTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
        }
    }

    fun setError(errorResId: Int) {
        setError(context.getString(errorResId))
    }

    /**
     * Sets the error on both the layout and the field, so passing null clears both.
     */
    fun setError(error: String?) {
        inputLayout.error = error
        passwordEditText.error = error
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any existing filters with a single length cap.
        passwordEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
