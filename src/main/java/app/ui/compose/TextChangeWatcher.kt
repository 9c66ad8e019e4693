/*
 * Adapts Android's TextWatcher to three function callbacks, passing each event's arguments
 * unchanged to the matching callback.
 */
package app.ui.compose

import android.text.Editable
import android.text.TextWatcher
import app.di.SwitchLambda

/** [TextWatcher] that forwards each text event to its own callback. */
open class TextChangeWatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val afterCallback: (Editable) -> Any?,
    @JvmField val beforeCallback: (CharSequence?, Int, Int, Int) -> Any?,
    @JvmField val changeCallback: (CharSequence?, Int, Int, Int) -> Any?,
) : TextWatcher {
    /**
     * Sets kind 0, and the before-change callback is always ComposeCallbacks(0), which the caller
     * cannot replace.
     */
    constructor(
        afterCallback: (Editable) -> Any? = SwitchLambda(6),
        changeCallback: (CharSequence?, Int, Int, Int) -> Any? = ComposeCallbacks(1),
    ) : this(0, afterCallback, ComposeCallbacks(0), changeCallback)

    /**
     * Sets kind 1 with ComposeCallbacks(7) for both other events. A call that passes only
     * afterCallback resolves here, because Kotlin prefers the candidate that uses no default
     * arguments.
     */
    constructor(
        afterCallback: (Editable) -> Any?,
    ) : this(1, afterCallback, ComposeCallbacks(7), ComposeCallbacks(7))

    override fun afterTextChanged(s: Editable) {
        afterCallback.invoke(s)
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
        beforeCallback.invoke(s, start, count, after)
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        changeCallback.invoke(s, start, before, count)
    }
}
