// Stand-in: app lambdas R8 merged into a class it placed in Compose's text package, under the name
// androidx.compose.foundation.text.NavOptionsLambda (kind picks the lambda): kinds 27 to 29 are the auth sheet's
// navigation options (its navigate calls to the two-factor and social-link routes), which keep the destination
// from being put twice on top of the back stack, as the sheet's other options (ScreenSelectAction) do.
package androidx.compose.foundation.text

import androidx.navigation.NavOptionsBuilder

class NavOptionsLambda(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
