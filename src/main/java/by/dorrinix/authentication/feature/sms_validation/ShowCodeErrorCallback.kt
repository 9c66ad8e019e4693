package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The SMS screen's two answers to its sign-in request (AuthFlow.start; R8 merged them into one class, named by the
 * screen after its error step, ShowCodeErrorContinuation.kt): after a validation ([kind] 0) the entered code is
 * submitted again on the renewed session; after a code request, the code is requested again. The answer is the
 * session's access token, or null (no session: nothing is sent). [authError] is the screen's error text the second
 * answer was made with.
 */
class ShowCodeErrorContinuation private constructor(
    private val viewModel: SmsValidationViewModel,
    private val codeText: MutableState<TextFieldValue>?,
    @Suppress("unused") private val authError: MutableState<String?>?,
    private val kind: Int,
) : Mb.l_2 {

    constructor(viewModel: SmsValidationViewModel, codeText: MutableState<TextFieldValue>, kind: Int) :
        this(viewModel, codeText, null, kind)

    constructor(authError: MutableState<String?>, viewModel: SmsValidationViewModel) : this(viewModel, null, authError, 1)

    override fun invoke(token: Any?): Any? {
        when {
            token == null -> Unit
            kind == 0 -> viewModel.submitCode(codeText!!.value.text)
            else -> viewModel.selectMethod(viewModel.method.value)
        }
        return Unit
    }
}
