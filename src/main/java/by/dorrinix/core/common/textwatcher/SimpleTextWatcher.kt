package by.dorrinix.core.common.textwatcher

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that hands the field's new text on (not in the tree): [onTextChanged] while it changes,
 * [afterTextChanged] once it changed. The three-argument form is the one R8 left with its defaults mask.
 */
class SimpleTextWatcher(
    private val onTextChanged: ((String) -> Unit)? = null,
    private val afterTextChanged: ((String) -> Unit)? = null,
) : TextWatcher {

    constructor(onTextChanged: ((String) -> Unit)?, afterTextChanged: ((String) -> Unit)?, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(onTextChanged, afterTextChanged)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) {
        afterTextChanged?.invoke(s?.toString().orEmpty())
    }
}
