package A5

import analytics.params.AnalyticsCategory
import androidx.activity.result.ActivityResultRegistryOwner
import by.dorrinix.authentication.feature.auth_sheet.loginWithFacebook
import by.dorrinix.authentication.feature.base.BaseViewModel

/**
 * App lambdas that R8 merged into one class under the name A5.e_2; kind picks the lambda, first and second are what
 * it captured. Kind 26: the start sheet's Facebook button, a Facebook login through the composition's activity
 * result registry whose answer goes to the view model's Facebook callbacks (tracked on the login page).
 */
class e_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {

    override fun invoke() {
        when (kind) {
            26 -> loginWithFacebook(
                first as ActivityResultRegistryOwner?,
                (second as BaseViewModel).authenticateWithFacebook(AnalyticsCategory.LOGIN, "login_page"),
            )
            else -> throw IllegalArgumentException("A5.e_2 kind $kind")
        }
    }
}
