package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import by.dorrinix.authentication.R
import composables.invokeComposable
import R.f_2 as ComposableLambdaOf

/**
 * The SMS screen's composable lambdas that its compiled top bar reads (androidx.compose.foundation.gestures.C_2 kind
 * 6; R8's composable singletons, not in the tree): the top bar's title.
 */
object SmsValidationComposables {

    @JvmField
    val topBarTitle = ComposableLambdaOf(-1118472513, TopBarTitle, false)

    private object TopBarTitle : (Any?, Any?) -> Any? {
        override fun invoke(composer: Any?, changed: Any?): Any? {
            invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) {
                Text(stringResource(R.string.sms_validation_title))
            }
            return Unit
        }
    }
}
