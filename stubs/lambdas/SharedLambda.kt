// Stand-in: app composable lambdas that R8 merged into one class under the word-package name lambdas.SharedLambda
// (kind picks the lambda; the compiled Scaffold/top bar calls it with the composer and the changed flags).
// Kind 29: the confirm-email screen's top-bar title (ConfirmEmailScreens.previewContent), the screen's title text.
package lambdas

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import by.dorrinix.sm.R

class SharedLambda(private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            29 -> composables.invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) {
                Text(stringResource(R.string.confirm_email_title))
            }
            else -> throw IllegalArgumentException("lambdas.SharedLambda kind $kind has no body in the tree")
        }
    }
}
