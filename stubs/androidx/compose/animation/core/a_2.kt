// Stand-in: app lambdas R8 merged into one class under the minified name androidx.compose.animation.core.a_2 (the
// last constructor argument picks the lambda). Kind 6 is the SMS screen's phone field "done" key: the keyboard is
// hidden, the field lets the focus go and the get-code callback gets the typed phone.
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

class a_2(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val callback: Function1<Any?, Any?>,
    private val state: MutableState<*>,
    private val kind: Int,
) : Mb.l_2 {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            6 -> {
                keyboardController?.hide()
                focusRequester.freeFocus()
                callback((state.value as TextFieldValue).text)
            }
            else -> throw IllegalArgumentException("animation.core.a_2 kind $kind has no body in the tree")
        }
        return Unit
    }
}
