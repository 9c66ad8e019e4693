package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import composables.invokeComposable

/** The body of the SMS screen's snackbar lambda (SmsValidationKt.SnackbarContent): the host's current message. */
internal object SnackbarContentBlock : (Any?, Any?, Any?) -> Any? {
    override fun invoke(data: Any?, composer: Any?, changed: Any?): Any? {
        invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) { Snackbar(data as SnackbarData) }
        return Unit
    }
}
