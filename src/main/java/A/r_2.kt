package A

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.State
import androidx.compose.runtime.b_2
import androidx.compose.runtime.m_2
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.sms_validation.SmsValidationScreen
import by.dorrinix.authentication.feature.sms_validation.SmsValidationType
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import composables.invokeComposable

/**
 * App lambdas R8 merged into one class under the minified name A.r_2 (kind picks the lambda). Kind 15: the restart
 * block of SmsValidationScreen (it reruns the screen with its view model and auth manager); kind 16: the SMS screen's
 * top-bar navigation icon (androidx.compose.foundation.gestures.C_2 kind 6 passes the view model and the validation
 * type's state): a back arrow that returns from the code step to the phone step.
 */
class r_2 private constructor(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?) -> Any? {

    constructor(changed: Int, kind: Int, viewModel: SmsValidationViewModel?, authManager: AuthManager?) :
        this(changed, kind, viewModel as Any?, authManager as Any?)

    constructor(kind: Int, first: Any?, second: Any?) : this(0, kind, first, second)

    override fun invoke(composer: Any?, ignored: Any?): Any? {
        when (kind) {
            15 -> SmsValidationScreen(
                first as SmsValidationViewModel?,
                second as AuthManager?,
                composer as m_2,
                b_2.z(changed or 1),
            )
            16 -> {
                val viewModel = first as SmsValidationViewModel
                val typeState = second as State<*>
                invokeComposable(composer as m_2, 0) {
                    IconButton(onClick = {
                        if (typeState.value != SmsValidationType.PHONE) viewModel.selectMethod(SmsValidationType.PHONE)
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            }
            else -> throw IllegalArgumentException("A.r_2 kind $kind has no body in the tree")
        }
        return Unit
    }
}
