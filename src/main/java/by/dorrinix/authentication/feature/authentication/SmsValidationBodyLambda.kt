/*
 * Holds the SMS screen's states and reads them on each call, handing plain values to
 * SmsValidationBody, which draws the code form. The form combines a local error with the
 * authentication error, and any edit clears both. Submitting rejects a blank code locally;
 * otherwise it passes the code to the view model. Below the button, either a resend action or a
 * countdown appears, depending on the state passed in.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import composables.invokeComposable
import fields.AppTextField
import fields.FormColumn
import texts.BodyText
import texts.ScreenTitle

/**
 * The SMS screen's body (SmsValidationKt passes it to its Scaffold as the content; R8's composable lambda, not in the
 * tree): the compiled Scaffold calls it with the content padding, the composer and the changed flags, and it shows
 * [SmsValidationBody] with the screen's states.
 */
class SmsValidationBodyLambda(
    private val title: String,
    private val focusRequester: FocusRequester,
    private val viewModel: SmsValidationViewModel,
    private val validationType: State<Any?>,
    private val authError: MutableState<String?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val codeText: MutableState<TextFieldValue>,
    private val errorText: MutableState<String?>,
    private val interactionSource: MutableInteractionSource,
    private val loading: State<Any?>,
    private val details: State<Any?>,
    private val timerMillis: MutableLongState,
    private val hideKeyboard: State<Any?>,
    private val inputEnabled: State<Any?>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The three untyped arguments are cast to the padding, the composer and the changed flags. A
     * value of any other type throws ClassCastException.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) {
            // The loading and input-enabled states must hold Boolean values for these casts. The
            // input-enabled value arrives in the body as canResend.
            SmsValidationBody(
                padding as PaddingValues, title, focusRequester, viewModel, authError, keyboardController, codeText,
                errorText, interactionSource, loading.value as Boolean, details.value, timerMillis.longValue,
                inputEnabled.value as Boolean,
            )
        }
        // The call itself yields Unit, since the form is drawn as a side effect of composition.
        return Unit
    }
}

/**
 * The code form: the title for the delivery method, the request's details, the code field with its error, the
 * button that submits the code and the one that sends a new code (while the view model allows it; until then the
 * time left).
 */
@Composable
internal fun SmsValidationBody(
    padding: PaddingValues,
    title: String,
    focusRequester: FocusRequester,
    viewModel: SmsValidationViewModel,
    authError: MutableState<String?>,
    keyboardController: SoftwareKeyboardController?,
    codeText: MutableState<TextFieldValue>,
    errorText: MutableState<String?>,
    interactionSource: MutableInteractionSource,
    loading: Boolean,
    details: Any?,
    timerMillis: Long,
    canResend: Boolean,
) {
    // The local error takes precedence: when both are set, the empty-code message hides the
    // authentication error until an edit clears both.
    val error = errorText.value ?: authError.value
    val emptyCode = stringResource(R.string.error_empty_code)
    // isBlank treats a code of spaces only, such as "   ", as empty, so it shows the error and
    // sends nothing.
    val submit: () -> Unit = {
        if (codeText.value.text.isBlank()) {
            errorText.value = emptyCode
        } else {
            keyboardController?.hide()
            viewModel.submitCode(codeText.value.text)
        }
    }
    FormColumn(padding) {
        Spacer(Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(title))
        Spacer(Modifier.height(8.dp))
        // Non-null details are shown through toString; without details, the default confirmation
        // text appears.
        BodyText(AnnotatedString(details?.toString() ?: stringResource(R.string.sms_confirmation_info)))
        Spacer(Modifier.height(24.dp))
        AppTextField(
            value = codeText.value,
            onValueChange = {
                errorText.value = null
                authError.value = null
                codeText.value = it
            },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            interactionSource = interactionSource,
            error = error,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { submit() }),
            label = stringResource(R.string.sms_confirmation_hint),
            enabled = !loading,
        )
        Spacer(Modifier.height(24.dp))
        Button(onClick = submit, modifier = Modifier.fillMaxWidth(), enabled = !loading) {
            Text(stringResource(R.string.continue_button))
        }
        // Exactly one of three outcomes applies: the resend button, a countdown while time
        // remains, or nothing once the timer is zero or below and resending is still disallowed.
        if (canResend) {
            // The resend action calls selectMethod again with the currently selected method.
            TextButton(onClick = { viewModel.selectMethod(viewModel.method.value) }, enabled = !loading) {
                Text(stringResource(R.string.repeat_sms))
            }
        } else if (timerMillis > 0) {
            // Whole seconds come from integer division, which truncates. For example, 45500 ms
            // shows "45", and 999 ms shows "0" while the timer is still above zero.
            BodyText(AnnotatedString(stringResource(R.string.resend_code_timer) + " " + timerMillis / 1000))
        }
    }
}
