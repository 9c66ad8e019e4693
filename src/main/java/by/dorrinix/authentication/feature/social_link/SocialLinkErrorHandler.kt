/*
 * Forwards a sign-in failure to the view model's shared error handling.
 */
package by.dorrinix.authentication.feature.social_link

class SocialLinkErrorHandler(
    private val viewModel: SocialLinkViewModel
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.handleError(e)
    }
}
