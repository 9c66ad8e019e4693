package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** The get-code button's click: the callback gets the phone typed in the field. */
class GetCodeClickAction(
    private val onGetCode: Function1<Any?, Any?>,
    private val phoneState: MutableState<TextFieldValue>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Mb.a_2<Unit> {
    override fun invoke() {
        onGetCode(phoneState.value.text)
    }
}
