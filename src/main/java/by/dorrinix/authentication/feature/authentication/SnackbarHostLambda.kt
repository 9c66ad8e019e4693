package by.dorrinix.authentication.feature.authentication

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.n1_2
import androidx.compose.runtime.r_2

/**
 * Composable lambdas of the auth screens R8 merged into one class (kind picks the lambda; the compiled bodies pass
 * it to R.k.d). Every kind shows the screen's snackbar host for [state] (kind 5: the SMS screen's).
 */
class SnackbarHostLambda(private val state: SnackbarHostState, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerImpl = composer as r_2
        val flags = changed as Int
        if (composerImpl.N(flags and 1, (flags and 3) != 2)) {
            n1_2.h(state, null, null, composerImpl, 6, 6)
        } else {
            composerImpl.Q()
        }
        return Unit
    }
}
