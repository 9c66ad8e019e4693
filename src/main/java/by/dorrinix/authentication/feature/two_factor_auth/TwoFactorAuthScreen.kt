/*
 * Renders the two-factor code screen: the login, where the code was sent, a numeric code field, a
 * resend link with a countdown and a continue button. Loading, attempts left, resend permission
 * and cooldown come from TwoFactorViewModel flows. The typed code, the local error and the
 * remaining milliseconds live in remembered Compose state. A cooldown loads the timer, and a
 * LaunchedEffect keyed on it counts down one second per relaunch. At zero the link shows the
 * resend title and the view model is told whether resending is allowed, while each new
 * AuthenticationState is pushed into the view model.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.core.utils.LocaleUtils
import com.google.android.gms.internal.measurement.ActionButton as PrimaryButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay

@Composable
internal fun TwoFactorAuthScreen(
    login: String,
    twoFactoryData: AuthenticationState?,
    modifier: Modifier = Modifier,
    viewModel: TwoFactorViewModel = viewModel(),
) {
    // StateFlow from ViewModel
    val isLoading by viewModel.isProcessingFlow.collectAsState()
    // Read only by onStopTimer, which allows resending just while at least one attempt remains.
    val attemptsLeft by viewModel.attemptsLeftFlow.collectAsState()
    // Gates whether the resend link reacts to clicks; the link's colour follows the timer instead.
    val canResend by viewModel.canResend.collectAsState()
    // Internal state
    var codeState by remember { mutableStateOf(TextFieldValue()) }
    // Local error for the code field, set only by the empty-code check and cleared on every edit.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    // Never reassigned, so the focus effect keyed on it runs once, when the screen enters
    // composition.
    val showKeyboard by remember { mutableStateOf(true) }
    //region Timer
    var isStart by remember { mutableStateOf(true) }
    // Milliseconds left before resending; every change of this value relaunches the timer effect.
    var timer by remember { mutableLongStateOf(0L) }
    // A shown cooldown starts the countdown from its interval (60 → 60000 ms) and is reset in the view model.
    val cooldown by viewModel.cooldownErrorFlow.collectAsState()
    if (cooldown.first) {
        timer = cooldown.second * 1000L
        // The reset is emitted from a launched coroutine, so it lands after this composition; any
        // recomposition before it lands can load the full interval again.
        viewModel.ResetTimerJob()
    }
    //endregion

    Scaffold(
        modifier = modifier
    ) { innerPadding: PaddingValues ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            Column {
                Spacer(Modifier.height(40.dp))
                Text(
                    AnnotatedString(login),
                    style = MaterialTheme.typography.displaySmall
                )
                Spacer(Modifier.height(28.dp))
                // Only the phone is shown; a null or empty phone falls back to the default
                // message.
                val emailOrPhone = twoFactoryData?.phone
                Text(
                    text = AnnotatedString(
                        if (!emailOrPhone.isNullOrEmpty())
                            stringResource(
                                R.string.sms_confirmation_description,
                                emailOrPhone
                            )
                        else
                            stringResource(R.string.sms_confirmation_error_default)
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = AnnotatedString(stringResource(R.string.sms_confirmation_info))
                )
                Spacer(Modifier.height(16.dp))
                // Disabled while the view model is processing, and any edit clears the error shown
                // under the field.
                CodeInputField(
                    value = codeState,
                    onValueChange = {
                        codeState = it
                        errorMessage = null
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .focusRequester(focusRequester),
                    interactionSource = interactionSource,
                    errorText = errorMessage,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusRequester.freeFocus()
                            keyboardController?.hide()
                        }
                    ),
                    label = stringResource(R.string.sms_confirmation_hint),
                    supportingText = errorMessage?.let { AnnotatedString(it) },
                    enabled = !isLoading
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Resolved here because stringResource is composable and cannot be called inside
                // the onStopTimer lambda.
                val resendButtonTitle = stringResource(R.string.repeat_sms)
                // Starts empty and is set to the resend title only by onStopTimer, so the link
                // shows no text until a countdown has run out.
                var countdownText by remember { mutableStateOf(AnnotatedString("")) }

                // Example: with attemptsLeft at 0 the view model gets canResend(false), so the
                // link stays unclickable after the countdown ends.
                val onStopTimer: () -> Unit = {
                    countdownText = AnnotatedString(resendButtonTitle)
                    viewModel.canResend(canResend = attemptsLeft > 0)
                }

                // Keyed on timer, so each decrement cancels and relaunches this effect, one tick
                // per second: 3000, then 2000, 1000 and 0, and the launch at 0 calls onStopTimer.
                LaunchedEffect(timer) {
                    // The first run only clears the start flag
                    if (isStart) {
                        // On that first launch nothing ticks or stops, whatever value timer holds.
                        isStart = false
                    } else if (timer <= 0L) {
                        onStopTimer()
                    } else {
                        delay(1000L)
                        timer -= 1_000
                    }
                }

                // Update countdown state
                if (timer > 0L) {
                    // Recomputed on every composition while the timer is positive, so the text
                    // follows each tick.
                    countdownText = buildAnnotatedString {
                        append(stringResource(R.string.resend_code_timer))
                        append(' ')
                        // Minutes, then the leftover seconds: 125000 ms gives 2 minutes and 125 −
                        // 120 = 5 seconds, shown as 02:05.
                        append(
                            String.format(
                                LocaleUtils.russian,
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(timer),
                                TimeUnit.MILLISECONDS.toSeconds(timer) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(timer)
                                        )
                            )
                        )
                    }
                }
                // Clicks reach sendFeedOTP only while canResend is true, while the colour switches
                // to the enabled shade as soon as the timer reaches zero, whatever canResend
                // holds.
                Text(
                    text = countdownText,
                    modifier = Modifier
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            enabled = canResend,
                            onClick = { viewModel.sendFeedOTP() }
                        )
                        .padding(12.dp)
                        .weight(1f),
                    color = if (timer <= 0L)
                        colorResource(R.color.resend_enabled)
                    else
                        colorResource(R.color.resend_disabled),
                    textAlign = TextAlign.End
                )
                Spacer(Modifier.width(8.dp))
                // Resolved during composition because the onClick lambda cannot call
                // stringResource.
                val emptyCodeError = stringResource(R.string.error_empty_code)
                // The keyboard is hidden first, and a blank or whitespace-only code sets the local
                // error instead of calling the view model.
                PrimaryButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(44.dp)
                        .alpha(0.85f),
                    enabled = !isLoading,
                    onClick = {
                        keyboardController?.hide()
                        if (codeState.text.isBlank()) {
                            errorMessage = emptyCodeError
                        } else {
                            // Launched in the view model's scope, so the submission is not tied to
                            // this composition and is cancelled only when that scope ends.
                            viewModel.viewModelScope.launch { viewModel.submitCode(codeState.text) }
                        }
                    },
                    containerColor = colorResource(R.color.button_background),
                    contentColor = colorResource(R.color.button_content),
                    text = AnnotatedString(stringResource(R.string.continue_button))
                )
            }
        }
    }
    // awaitFrame lets a frame pass so the focus requester is attached to the code field before
    // focus is requested, which opens the keyboard on entry.
    LaunchedEffect(showKeyboard) {
        if (showKeyboard) {
            awaitFrame()
            focusRequester.requestFocus()
        }
    }
    // Reruns whenever a different AuthenticationState arrives, storing it on the view model before
    // applyTwoFactorData is called with the same value.
    LaunchedEffect(twoFactoryData) {
        viewModel.twoFactorData = twoFactoryData
        viewModel.applyTwoFactorData(twoFactoryData)
    }
}
