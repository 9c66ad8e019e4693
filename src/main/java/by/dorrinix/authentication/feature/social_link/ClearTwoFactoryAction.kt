/*
 * Clears the pending two-factor state by emitting null to twoAuthState.
 */
package by.dorrinix.authentication.feature.social_link

class ClearTwoFactoryAction(
    private val viewModel: SocialLinkViewModel
) {
    suspend operator fun invoke() {
        viewModel.twoAuthState.emit(null)
    }
}
