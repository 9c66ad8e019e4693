/*
 * When invoked, emits null into the view model's snackbarState to clear any pending message; the
 * scope argument is not used.
 */
package by.dorrinix.authentication.feature.social_link

import kotlinx.coroutines.CoroutineScope

class ClearCodeErrorLambda(private val viewModel: SocialLinkViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.snackbarState.emit(null)
    }
}
