package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.text.TextWatcher
import by.dorrinix.core.common.widget.OnlinerPasswordView
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the error an input layout shows as soon as its field is edited (the account screens' fields; not in the
 * tree): a TextInputLayout's, or a password view's (its layout and field).
 */
class InputLayoutTextWatcher private constructor(private val clearError: () -> Unit) : TextWatcher {

    constructor(layout: TextInputLayout) : this({ if (layout.error != null) layout.error = null })

    constructor(view: OnlinerPasswordView) : this({ view.setError(null as String?) })

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = clearError()

    override fun afterTextChanged(s: Editable?) = Unit
}
