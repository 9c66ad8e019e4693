package by.dorrinix.authentication.feature.captcha

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import auth.interceptor.CaptchaSuccessStrategy
import auth.interceptor.UICoreClientEvent
import bus.EventBus
import by.dorrinix.authentication.R
import by.dorrinix.authentication.core.entity.CaptchaRequired
import by.dorrinix.core.network.ErrorResult
import events.CaptchaRetriggerManager
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import verification.CaptchaProvider

/** The HMS devices' captcha service: SafetyDetect's user detection. */
object HuaweiCaptchaProvider : CaptchaProvider {
    override val name: String = "huawei"
}

/**
 * The captcha the backend asked for (the "CAPTCHA_REQUIRED_MODEL" extra CaptchaInterceptor puts):
 * the device's check runs with the captcha's key, its token goes to the backend, and the key the
 * backend gives is kept for the repeated request. The waiting interceptor hears on the event bus
 * whether the captcha was passed; leaving the screen otherwise counts as not passed.
 */
@Composable
fun CaptchaScreen(viewModel: CaptchaViewModel = koinViewModel()) {
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    val captchaRequired = remember {
        @Suppress("DEPRECATION")
        activity.intent.getParcelableExtra<CaptchaRequired>("CAPTCHA_REQUIRED_MODEL")
    }
    @Suppress("UNCHECKED_CAST")
    val request = (viewModel.captchaRequest as StateFlow<CaptchaEntity?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val captchaState by (viewModel.captchaFlow as StateFlow<Any?>).collectAsState()

    LaunchedEffect(Unit) {
        CaptchaRequiredHandler(captchaRequired, viewModel).run()
    }
    LaunchedEffect(request.value) {
        RunHuaweiCaptchaDetection(request, HuaweiCaptchaProvider, activity, viewModel, activity).run()
    }
    DisposableEffect(Unit) {
        var passed = false
        val subscription = CaptchaRetriggerManager.tokens.subscribe { event ->
            if (event is CaptchaTokenReceived) {
                passed = true
                CaptchaKeys.instance.captchaKey = event.token
                EventBus.events.onNext(UICoreClientEvent(CaptchaSuccessStrategy(true)))
                activity.finish()
            }
        }
        onDispose {
            subscription.dispose()
            if (!passed) {
                EventBus.events.onNext(UICoreClientEvent(CaptchaSuccessStrategy(false)))
            }
        }
    }
    LaunchedEffect(captchaState) {
        if (captchaState is ErrorResult<*>) {
            FinishCaptchaInScope(scope, activity).run()
        }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.captcha_checking), style = MaterialTheme.typography.bodyLarge)
    }
}
